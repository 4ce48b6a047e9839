/*
 * Runs on the UI thread to open a ConfirmDialog for the preview with the prepared question. The
 * DeleteFilesLambda passed to the dialog carries the files and the positions holder on to the
 * deletion step.
 */
package app.ui.listeners;

import app.dialogs.ConfirmDialog;

import com.velvatra.mlfilemanager.activity.PhotoVideoPreviewActivity;

import java.util.ArrayList;

import kotlin.jvm.internal.Ref;

public final class ShowDeleteDialogRunnable implements Runnable {

    public final PhotoVideoPreviewActivity activity;
    public final String question;
    public final ArrayList files;
    public final Ref.ObjectRef positions;

    @Override
    public final void run() {
        
        PhotoVideoPreviewActivity activity = this.activity;
        String question = this.question;
        ArrayList files = this.files;
        Ref.ObjectRef positions = this.positions;

        // Constructing the ConfirmDialog is all this method does, and no reference to it is kept.
        // Anything that follows depends on the dialog invoking the DeleteFilesLambda it receives.
        new ConfirmDialog(
            activity, 
            question, 0, 0, 0, new DeleteFilesLambda(
                activity, 
                files, 
                positions
            ), 
            28
        );
    }

    public ShowDeleteDialogRunnable(
        PhotoVideoPreviewActivity activity,
        String question,
        ArrayList files,
        Ref.ObjectRef positions
    ) {
        this.activity = activity;
        this.question = question;
        this.files = files;
        this.positions = positions;
    }
}
