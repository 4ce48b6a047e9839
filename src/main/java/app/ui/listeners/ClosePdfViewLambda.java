/*
 * Zero-argument callback that closes a PdfViewActivity. If the activity's password dialog is
 * currently showing, it dismisses the dialog first, then it finishes the activity and returns
 * Unit.
 */
package app.ui.listeners;

import com.velvatra.mlfilemanager.activity.PdfViewActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ClosePdfViewLambda extends Lambda implements Function0 {
    public final PdfViewActivity activity;
    
    @Override
    public Object invoke() {
        // A null dialog, or one that is already hidden, is skipped, and the activity still
        // finishes.
        if (activity.passwordDialog != null && 
            activity.passwordDialog.isShowing()) {
                if (activity.passwordDialog != null) {
                    activity.passwordDialog.dismiss();
                }
        }
        activity.finish();
        return Unit.INSTANCE;
    }

    public ClosePdfViewLambda(PdfViewActivity activity
    ) {
        super(0);
        this.activity = activity;
    }
}
