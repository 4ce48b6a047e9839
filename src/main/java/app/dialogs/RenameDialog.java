/*
 * Shows a rename dialog for path as soon as it is constructed, with the name field filled in. The
 * close icon clears the field and cancel dismisses the dialog. Ok hands the input to
 * RenameClickListener, which renames on disk and, through RenameCallback, calls onRename with the
 * new path and closes the dialog.
 */
package app.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import com.velvatra.mlfilemanager.R;

import h.x.s;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

import java.io.File;

public final class RenameDialog {
    public final String path;
    /**
     * Called only after a successful rename, with the full new path.
     */
    public final Function1<String, Unit> onRename;

    public RenameDialog(Activity activity,
                        String path,
                        int startLength,
                        int startDecimalLength,
                        Function1 onRename,
                        int defaults) {
        this.path = path;
        this.onRename = onRename;

        // A single flag shared by RenameClickListener and RenameCallback; it starts false and
        // blocks ok clicks while a rename is in progress.
        Ref.BooleanRef ignoreClicks = new Ref.BooleanRef();
        String oldName = s.K(path);
        // Searches backward for the last dot. A name like .config gives 0, which the check below
        // does not split, and a name without any dot gives -1.
        int dotPos = StringsKt.lastIndexOf(oldName, ".", StringsKt.getLastIndex(oldName), false);

        View view = activity.getLayoutInflater().inflate(R.layout.dialog_rename, null);
        if (dotPos > 0 && new File(path).isDirectory()) {
            // the name before the last dot and the extension; the field shows the whole name
            String name = oldName.substring(0, dotPos);
            String extension = oldName.substring(dotPos + 1);
            oldName = name;
        }
        ((EditText) view.findViewById(R.id.etRename)).setText(s.K(path));

        AlertDialog dialog = new AlertDialog.Builder(activity, R.style.CustomAlertDialog)
                .setView(view)
                .create();


        EditText etRename = view.findViewById(R.id.etRename);
        s.b1(etRename);


        ImageView icon_close = view.findViewById(R.id.imgClose);
        icon_close.setOnClickListener(new ClearRenameClickListener(view));

        // cancel_btn
        AppCompatTextView cancel_btn = view.findViewById(R.id.tv_no);
        cancel_btn.setOnClickListener(new DismissDialogClickListener(dialog));

        AppCompatTextView ok_btn = view.findViewById(R.id.tv_yes);
        ok_btn.setOnClickListener(new RenameClickListener(ignoreClicks, view, activity, this, dialog));

        dialog.show();
    }
}
