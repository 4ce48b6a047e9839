/*
 * Validates and performs a rename when RenameDialog's ok button is clicked. It checks the new name
 * and confirms that the source exists and the target does not, then renames with File.renameTo.
 * After that it removes the old path from the media store and rescans the new one. Every outcome
 * of the rename reaches RenameCallback, which clears the shared ignoreClicks flag that this class
 * sets.
 */
package app.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import app.fileutil.FileUtilsKt;
import app.fileutil.MediaScanAction;
import app.fileutil.NotifyFalseRunnable;
import app.fileutil.UiThreadCallbackAction;

import com.velvatra.mlfilemanager.R;

import h.x.s;

import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

import java.io.File;
import java.util.ArrayList;

public final class RenameClickListener implements View.OnClickListener {
    public final Ref.BooleanRef ignoreClicks;
    public final View dialogView;
    public final Activity activity;
    public final RenameDialog renameDialog;
    public final AlertDialog dialog;

    public RenameClickListener(Ref.BooleanRef ignoreClicks, View dialogView, Activity activity, RenameDialog renameDialog, AlertDialog dialog) {
        this.ignoreClicks = ignoreClicks;
        this.dialogView = dialogView;
        this.activity = activity;
        this.renameDialog = renameDialog;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        // The flag is set while a rename is in progress, so repeated taps on ok are dropped until
        // RenameCallback clears it.
        if (ignoreClicks.element)
            return;
        String newName = ((EditText) dialogView.findViewById(R.id.etRename)).getText().toString();
        if (newName.length() == 0) {
            FileUtilsKt.showToast(activity, activity.getString(R.string.empty_name), 0);
            return;
        }
        if (!s.isValidFileName(newName)) {
            FileUtilsKt.showToast(activity, activity.getString(R.string.invalid_name), 0);
            return;
        }
        String extension = s.getExtension(renameDialog.path);
        if (new File(renameDialog.path).isFile()) {
            // a file name must not be empty once the extension is left out
            String newFileName = StringsKt.replace(StringsKt.trim(newName).toString(), "." + extension, "", false);
            if (newFileName.length() == 0) {
                String noName = activity.getString(R.string.please_enter_file_name);
                FileUtilsKt.showToast(activity, noName, 0);
                return;
            }
        }
        ArrayList<String> arrayList = new ArrayList<String>();
        arrayList.add(renameDialog.path);
        if (!FileUtilsKt.fileExists(activity, renameDialog.path, null, 2)) {
            FileUtilsKt.showToast(activity, String.format(activity.getString(R.string.source_file_doesnt_exist), renameDialog.path), 0);
            return;
        }
        // removeSuffix strips "/" plus s.K(path) only when the path really ends with that text;
        // otherwise the whole old path is kept before the new name is appended.
        String newPath = StringsKt.removeSuffix(renameDialog.path, "/" + s.K(renameDialog.path)) + '/' + newName;
        if (FileUtilsKt.fileExists(activity, newPath, null, 2)) {
            FileUtilsKt.showToast(activity, activity.getString(R.string.name_taken), 0);
            return;
        }
        arrayList.add(newPath);
        // The flag is set only after every check has passed, so an early return above leaves ok
        // usable.
        ignoreClicks.element = true;
        String oldPath = renameDialog.path;
        RenameCallback callback = new RenameCallback(ignoreClicks, renameDialog, newPath, dialog, activity);
        // renameTo runs on the click's thread, and its result selects one of three follow-ups: a
        // folder rescan, a file rescan or the failure path.
        boolean isRenamed = new File(oldPath).renameTo(new File(newPath));
        if (isRenamed) {
            if (new File(newPath).isDirectory()) {
                // For a folder, the old path is dropped from the media store and the new folder is
                // scanned, with MediaScanAction carrying the callback.
                FileUtilsKt.deleteFromMediaStore(activity, oldPath, null);
                MediaScanAction action = new MediaScanAction(activity, newPath, callback);
                s.scanFolderThen(activity, newPath, action);
                return;
            }
            FileUtilsKt.deleteFromMediaStore(activity, oldPath, null);
            ArrayList<String> paths = kotlin.collections.CollectionsKt.arrayListOf(new String[]{newPath});
            UiThreadCallbackAction action = new UiThreadCallbackAction(activity, callback);
            Context applicationContext = activity.getApplicationContext();
            s.scanPaths(applicationContext, paths, action);
        } else {
            // On failure, the callback is handed to NotifyFalseRunnable on the UI thread.
            activity.runOnUiThread(new NotifyFalseRunnable(callback));
        }
    }
}
