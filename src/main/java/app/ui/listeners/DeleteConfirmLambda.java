/*
 * Starts the delete confirmation for the previewed file. It formats the deletion_confirmation
 * resource with the quoted result of s.K on the file name. It then packs the current file and
 * current position into one-item lists and posts them, with the question, to the UI thread as a
 * ShowDeleteDialogRunnable.
 */
package app.ui.listeners;

import com.velvatra.mlfilemanager.R;
import com.velvatra.mlfilemanager.activity.PhotoVideoPreviewActivity;

import h.x.s;

import java.util.ArrayList;
import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class DeleteConfirmLambda extends Lambda implements Function0 {
    public final String fileName;
    public final PhotoVideoPreviewActivity activity;
    
    @Override
    public Object invoke() {
        // If fileName is null, the text becomes null between quotes, because string concatenation
        // renders a null reference that way.
        String quotedFileName =
            '"' + (fileName == null ? null : s.K(fileName)) + '"';
            String format = activity.getResources().getString(R.string.deletion_confirmation);
            Object[] objArr = {quotedFileName};
            // The resource acts as a java.util.Formatter pattern with a single argument, the
            // quoted name. A pattern needing a second argument would throw
            // MissingFormatArgumentException.
            String question = String.format(format, Arrays.copyOf(objArr, objArr.length));

            ArrayList files = new ArrayList();
            files.add(activity.getCurrentFile());

            // The positions list is boxed in a Ref.ObjectRef. The same holder travels through
            // ShowDeleteDialogRunnable, DeleteFilesLambda and DeleteFilesRunnable to
            // PreviewDeleteAction.
            Ref.ObjectRef positions = new Ref.ObjectRef();
            positions.element = new ArrayList<>();
            ((ArrayList) positions.element).add(activity.getCurrentPosition());

            activity.runOnUiThread(new ShowDeleteDialogRunnable(
                activity, 
                question, 
                files, 
                positions
            ));
            return Unit.INSTANCE;
    }
    
    public DeleteConfirmLambda(
        String fileName,
        PhotoVideoPreviewActivity activity
    ) {
        super(0);
        this.fileName = fileName;
        this.activity = activity;
    }
}
