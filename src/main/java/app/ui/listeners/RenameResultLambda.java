/*
 * One-argument callback given to RenameDialog. It takes the resulting string and posts an
 * UpdateFileNameRunnable for the stored position to the activity's UI thread.
 */
package app.ui.listeners;

import com.velvatra.mlfilemanager.activity.PhotoVideoPreviewActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RenameResultLambda extends Lambda implements Function1 {

    public RenameResultLambda(PhotoVideoPreviewActivity activity, int position) {
        super(1);
        this.activity = activity;
        this.position = position;
    }

    public final PhotoVideoPreviewActivity activity;
    public final int position;
    @Override
    public Object invoke(Object obj) {
        // The argument is cast to String, so an argument of another type throws ClassCastException
        // before anything is posted.
        String it = (String) obj;

        activity.runOnUiThread(new UpdateFileNameRunnable(
            position, 
            it, 
            activity
        ));
        return Unit.INSTANCE;
    }
}
