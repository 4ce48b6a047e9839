/*
 * Shows a dialog for naming a new folder inside path as soon as it is constructed. The close icon
 * clears the name field and cancel dismisses the dialog. The create button runs
 * CreateFolderClickListener, which calls onSelected with true and the new path once the folder
 * exists on disk.
 */
package app.dialogs;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;

import com.velvatra.mlfilemanager.R;

import h.x.s;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NewFolderDialog {
    public final Activity activity;
    public final View dialogView;
    public final String path;
    /**
     * Receives true and the created folder's full path; it is called only after mkdirs succeeds.
     */
    public final Function2<Boolean, String, Unit> onSelected;

    public NewFolderDialog(Activity activity,
                           String path,
                           Function2<? super Boolean, ? super String, Unit> callback) {
        this.activity = activity;
        this.path = path;
        this.onSelected = (Function2<Boolean, String, Unit>) callback;

        View view = activity.getLayoutInflater().inflate(R.layout.dialog_new_folder, null);
        this.dialogView = view;
        // The dialog is created before any listener is attached, because the cancel and create
        // handlers need it in order to dismiss it.
        AlertDialog dialog = new AlertDialog.Builder(activity, R.style.CustomAlertDialog)
                .setView(view)
                .create();
        AppCompatTextView textView = view.findViewById(R.id.tv_create_new);
        s.b1(textView);

        // cross icon
        ImageView icon_close = view.findViewById(R.id.imgClose);
        icon_close.setOnClickListener(new ClearNameClickListener(this));

        // cancel_btn
        AppCompatTextView cancel_btn = view.findViewById(R.id.tv_cancel);
        cancel_btn.setOnClickListener(new DismissClickListener(dialog));

        // ok btn
        textView = view.findViewById(R.id.tv_create_new);
        textView.setOnClickListener(new CreateFolderClickListener(this, dialog));
        dialog.show();
    }
}
