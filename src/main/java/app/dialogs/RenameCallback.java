/*
 * Finishes a rename started by RenameClickListener once its result is known. It always re-enables
 * the ok button. On success it reports the new path and closes the dialog; on failure it shows an
 * error toast and leaves the dialog open.
 */
package app.dialogs;

import android.app.Activity;
import android.app.AlertDialog;

import com.velvatra.mlfilemanager.R;

import app.fileutil.FileUtilsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class RenameCallback extends Lambda implements Function1 {
    public final Ref.BooleanRef ignoreClicks;
    public final RenameDialog owner;
    public final String path;
    public final AlertDialog dialog;
    public final Activity activity;

    public RenameCallback(Ref.BooleanRef ignoreClicks, RenameDialog owner, String path, AlertDialog dialog, Activity activity) {
        super(1);
        this.ignoreClicks = ignoreClicks;
        this.owner = owner;
        this.path = path;
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public Object invoke(Object result) {
        // The result must be a non-null Boolean; any other value makes the cast or the unboxing
        // throw.
        boolean isSuccess = ((Boolean) result);
        // The flag is cleared on both outcomes, so a failed rename can be retried from the same
        // dialog.
        ignoreClicks.element = false;
        if (isSuccess) {
            owner.onRename.invoke(path);
            this.dialog.dismiss();
        } else {
            String it = activity.getString(R.string.unknown_error_occurred);
            FileUtilsKt.showToast(activity, it, 0);
        }
        return Unit.INSTANCE;
    }
}
