/*
 * Zero-argument callback that ShowDeleteDialogRunnable gives to ConfirmDialog. When invoked, it
 * posts a DeleteFilesRunnable with the files and the positions holder to the preview activity's UI
 * thread.
 */
package app.ui.listeners;

import com.velvatra.mlfilemanager.activity.PhotoVideoPreviewActivity;

import app.model2.FileItem;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class DeleteFilesLambda extends Lambda implements Function0 {
    public final PhotoVideoPreviewActivity activity;
    public final ArrayList<FileItem> files;
    /**
     * This holder is shared with DeleteConfirmLambda. Its element list is read only when
     * DeleteFilesRunnable runs, so the list in the holder at that moment is the one used.
     */
    public final Ref.ObjectRef<ArrayList<Integer>> positions;
    
    @Override
    public Object invoke() {
        activity.runOnUiThread(new DeleteFilesRunnable(
            activity, 
            files, 
            positions
        ));
        return Unit.INSTANCE;
    }

    public DeleteFilesLambda(
        PhotoVideoPreviewActivity activity,
        ArrayList<FileItem> files,
        Ref.ObjectRef<ArrayList<Integer>> positions
    ) {
        super(0);
        this.activity = activity;
        this.files = files;
        this.positions = positions;
    }
}
