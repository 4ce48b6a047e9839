/*
 * Runnable that builds a ConfirmDialog on the activity stored in a shared Ref.ObjectRef and
 * attaches a FileListLoader that receives the fragment and that same holder. All three captured
 * values are checked for null before anything is built, so the dialog never sees a null question
 * or fragment.
 */
package app.filebrowser.dialog;

import android.app.Activity;

import app.dialogs.ConfirmDialog;
import com.velvatra.mlfilemanager.fragments.FileListFragment;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/**
 * Shows a confirm dialog for the question. FileListLoader gets the same holder, so it reads the
 * activity as it is when the user confirms.
 */
public final class ConfirmDialogTask implements Runnable {
    /**
     * Only element is read, and only inside run, so the dialog uses whatever activity the holder
     * carries when the task executes.
     */
    public final Ref.ObjectRef activityRef;
    public final FileListFragment fragment;
    public final String question;

    public ConfirmDialogTask(Ref.ObjectRef activityRef, String question, FileListFragment fileListFragment) {
        this.activityRef = activityRef;
        this.question = question;
        this.fragment = fileListFragment;
    }

    @Override
    public final void run() {
        Ref.ObjectRef activityHolder = this.activityRef;
        String text = this.question;
        FileListFragment fileListFragment = this.fragment;
        Intrinsics.checkNotNullParameter(activityHolder, "$mActivity");
        Intrinsics.checkNotNullParameter(text, "$question");
        Intrinsics.checkNotNullParameter(fileListFragment, "this$0");
        // The holder's element is cast to Activity here, so run throws ClassCastException if it
        // holds anything else. The zeros and 28 are passed to ConfirmDialog unchanged.
        new ConfirmDialog((Activity) activityHolder.element, text, 0, 0, 0, new FileListLoader(fileListFragment, activityHolder), 28);
    }
}
