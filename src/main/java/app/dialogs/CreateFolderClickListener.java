/*
 * Handles the create button of NewFolderDialog. It validates the typed name, builds the new path
 * under the owner's folder and creates it, then closes the dialog and reports the path on success.
 */
package app.dialogs;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.velvatra.mlfilemanager.R;

import app.fileutil.FileUtilsKt;

import h.x.s;

import java.io.File;

public final class CreateFolderClickListener implements View.OnClickListener {
    
    public final NewFolderDialog owner;
    public final AlertDialog dialog;
    
    @Override
    public final void onClick(View it) {
        NewFolderDialog owner = this.owner;
        AlertDialog dialog = this.dialog;
        String name = ((EditText)owner.dialogView.findViewById(R.id.etNewFolder)).getText().toString();
        // The checks run in order: empty, invalid, already existing. Each failure shows a toast
        // and keeps the dialog open for another try.
        if (name.length() == 0) {
            Activity activity = owner.activity;
            FileUtilsKt.showToast(activity, activity.getString(R.string.empty_name), 0);
            return;
        }
        if (!s.isValidFileName(name)) {
            Activity activity = owner.activity;
            FileUtilsKt.showToast(activity, activity.getString(R.string.invalid_name), 0);
            return;
        }
        // Example: path /storage/Docs and name Photos give /storage/Docs/Photos.
        String newPath = owner.path + '/' + name;
        if (FileUtilsKt.fileExists(owner.activity, newPath, null, 2)) {
            Activity activity = owner.activity;
            FileUtilsKt.showToast(activity, activity.getString(R.string.name_taken), 0);
        } else if (new File(newPath).mkdirs()) {
            dialog.dismiss();
            owner.onSelected.invoke(true, newPath);
        }
    }

    public CreateFolderClickListener(NewFolderDialog owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }
}
