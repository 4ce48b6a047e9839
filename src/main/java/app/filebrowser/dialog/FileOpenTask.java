/*
 * Runnable that reads the activity from the shared holder when it executes and builds a
 * DeleteFilesTask from that activity, the file list, the flag true and a DeleteResultHandler bound
 * to the positions and fragment. The task is passed to h.x.s.z and is not run here. All four
 * captured values are null-checked first, so a missing list or fragment stops the run before any
 * task is created.
 */
package app.filebrowser.dialog;

import android.app.Activity;

import app.fileutil.DeleteFilesTask;
import com.velvatra.mlfilemanager.fragments.FileListFragment;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import java.util.ArrayList;

/**
 * Passes the files to DeleteFilesTask, together with a DeleteResultHandler bound to the positions
 * and the fragment.
 */
public final class FileOpenTask implements Runnable {
    public final Ref.ObjectRef activityRef;
    public final ArrayList files;
    public final FileListFragment fragment;
    /**
     * run never reads these entries. It passes the list to DeleteResultHandler, which is built
     * before the delete task.
     */
    public final ArrayList positions;

    public FileOpenTask(Ref.ObjectRef activityRef, ArrayList files, ArrayList positions, FileListFragment fileListFragment) {
        this.activityRef = activityRef;
        this.files = files;
        this.positions = positions;
        this.fragment = fileListFragment;
    }

    @Override
    public final void run() {
        Ref.ObjectRef activityHolder = this.activityRef;
        ArrayList fileList = this.files;
        ArrayList positionList = this.positions;
        FileListFragment fileListFragment = this.fragment;
        Intrinsics.checkNotNullParameter(activityHolder, "$mActivity");
        Intrinsics.checkNotNullParameter(fileList, "$files");
        Intrinsics.checkNotNullParameter(positionList, "$positions");
        Intrinsics.checkNotNullParameter(fileListFragment, "this$0");
        // The cast reads the holder at execution time. A null element passes the cast but fails
        // the activity check two lines below with an exception.
        Activity activity = (Activity) activityHolder.element;
        DeleteResultHandler deleteResultHandler = new DeleteResultHandler(positionList, fileListFragment);
        Intrinsics.checkNotNullParameter(activity, "<this>");
        Intrinsics.checkNotNullParameter(fileList, "files");
        // The true flag is passed to DeleteFilesTask unchanged. The finished task goes to h.x.s.z.
        h.x.s.z(new DeleteFilesTask(activity, fileList, true, deleteResultHandler));
    }
}
