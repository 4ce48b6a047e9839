/*
 * Closes PdfViewActivity from a click. Any dialog held in its dialog field is dismissed before
 * finish is called.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.View;

import com.velvatra.mlfilemanager.activity.PdfViewActivity;

public final class PdfCloseClickListener implements View.OnClickListener {
    public final PdfViewActivity activity;
    public PdfCloseClickListener(PdfViewActivity activity) {
        this.activity = activity;

    }

    @Override
    public final void onClick(View view) {
        PdfViewActivity activity = this.activity;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
        Dialog dialog = activity.dialog;
        // The field may be null. finish runs either way.
        if (dialog != null) {
            dialog.dismiss();
        }
        activity.finish();
    }
}
