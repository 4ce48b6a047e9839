/*
 * Runs on the UI thread. It passes the chosen files, false, a PreviewDeleteAction and 2 to
 * s.deleteFiles; the PreviewDeleteAction is built from the current positions list and the
 * activity.
 */
package app.ui.listeners;

import com.velvatra.mlfilemanager.activity.PhotoVideoPreviewActivity;

import h.x.s;

import java.util.ArrayList;

import kotlin.jvm.internal.Ref;

public final class DeleteFilesRunnable implements Runnable {
    public final PhotoVideoPreviewActivity activity;
    public final ArrayList files;
    public final Ref.ObjectRef positions;
    
    @Override
    public final void run() {
        
        PhotoVideoPreviewActivity activity = this.activity;
        ArrayList files = this.files;
        Ref.ObjectRef positions = this.positions;

        // positions.element is read here, when the runnable runs, not when it was created.
        s.deleteFiles(
            activity, 
            files, 
            false, 
            new PreviewDeleteAction(
                (ArrayList) positions.element, 
                activity
            ),
            2
        );
    }

    public DeleteFilesRunnable(
        PhotoVideoPreviewActivity activity,
        ArrayList files,
        Ref.ObjectRef positions
    ) {
        this.activity = activity;
        this.files = files;
        this.positions = positions;
    }
}
