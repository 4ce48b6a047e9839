package app.task;

import android.app.Activity;
import android.os.AsyncTask;

import androidx.core.util.Pair;

import app.config.StatusCallback;
import app.fileutil.FileUtilsKt;
import app.fileutil.MoveFilesTask;
import app.model2.FileItem;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import kotlin.io.FilesKt;
import kotlin.jvm.internal.Ref;

/**
 * Copies or moves files into a folder in the background. A name already taken there follows the
 * choice made beforehand (1 skip, 2 overwrite, 3 merge folders, 4 keep both; see
 * FileUtilsKt.getConflictResolution). Moves are renames (MoveFilesTask, which reports itself);
 * copies report here. The listener gets onResult(copy, everything done, destination) on the UI
 * thread, or onFinished() if the task is cancelled.
 */
public final class CopyMoveTask extends AsyncTask<Pair<ArrayList<FileItem>, String>, String, Boolean> {
    private final Activity activity;
    private final boolean copy;
    private final LinkedHashMap<String, Integer> conflicts;
    private final StatusCallback listener;
    private final boolean copyHidden;
    /**
     * Stays "" until doInBackground runs. onPostExecute reads it.
     */
    private String destination = "";

    /** copyHidden also copies dot-files inside folders; showProgress is not used (every caller passes false). */
    public CopyMoveTask(Activity activity, boolean copy, boolean showProgress, LinkedHashMap<String, Integer> conflicts,
                        StatusCallback listener, boolean copyHidden) {
        this.activity = activity;
        this.copy = copy;
        this.conflicts = conflicts;
        this.listener = listener;
        this.copyHidden = copyHidden;
    }

    @SafeVarargs
    @Override
    protected final Boolean doInBackground(Pair<ArrayList<FileItem>, String>... pairs) {
        // Only the first pair is used.
        ArrayList<FileItem> items = pairs[0].first;
        destination = pairs[0].second;
        try {
            if (!copy) {
                // a file moved onto itself stays where it is
                ArrayList<FileItem> moving = new ArrayList<>();
                for (FileItem item : items) {
                    File source = new File(String.valueOf(item.path));
                    // Canonical paths, so a link or ".." that reaches the same file still counts
                    // as the same.
                    if (!new File(destination, source.getName()).getCanonicalPath().equals(source.getCanonicalPath())) moving.add(item);
                }
                Ref.IntRef count = new Ref.IntRef();
                // The count starts at the number of items that really move.
                count.element = moving.size();
                new MoveFilesTask(moving, destination, conflicts, count, activity, listener).invoke();
                // A null result makes onPostExecute report nothing, because MoveFilesTask reports
                // for itself.
                return null;
            }
            boolean ok = true;
            ArrayList<String> made = new ArrayList<>();
            for (FileItem item : items) {
                File source = new File(String.valueOf(item.path));
                File target = new File(destination, source.getName());
                if (target.exists()) {
                    // The choice is looked up by the target's absolute path.
                    int choice = FileUtilsKt.getConflictResolution(conflicts, target.getAbsolutePath());
                    if (choice == 4) {
                        // Keep both: the copy goes to a new name from getAlternativeFile.
                        target = FileUtilsKt.getAlternativeFile(activity, target);
                    } else if (choice == 1 || target.getCanonicalPath().equals(source.getCanonicalPath())) {
                        continue;
                    } else if (choice != 3 || !target.isDirectory() || !source.isDirectory()) {
                        FilesKt.deleteRecursively(target);
                    }
                }
                // a folder can't go inside itself
                if ((target.getCanonicalPath() + "/").startsWith(source.getCanonicalPath() + "/")) {
                    ok = false;
                    continue;
                }
                ok &= copy(source, target);
                // Recorded even after a partial failure, so the scan covers whatever was made.
                made.add(target.getAbsolutePath());
            }
            // Lets the media store see the new files.
            FileUtilsKt.scanFiles(activity.getApplicationContext(), made, null);
            return ok;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    // Copies a file, or a folder with what is in it (into an existing folder: merges).
    private boolean copy(File source, File target) {
        if (source.isDirectory()) {
            // An existing folder is reused, which merges into it.
            boolean ok = target.isDirectory() || target.mkdirs();
            // listFiles is null for a folder that can't be read. Its contents are then skipped
            // without failing.
            File[] children = source.listFiles();
            if (children != null) for (File child : children) {
                if (copyHidden || !child.getName().startsWith(".")) ok &= copy(child, new File(target, child.getName()));
            }
            return ok;
        }
        try {
            // true overwrites. The buffer is 8192 bytes.
            FilesKt.copyTo(source, target, true, 8192);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean ok) {
        // Only copies get here with a result, so the first argument is true.
        if (ok != null) listener.onResult(true, ok, destination);
    }

    @Override
    protected void onCancelled() {
        // A cancelled task reports only that it ended, with no result.
        listener.onFinished();
    }
}
