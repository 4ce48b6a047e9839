package app.ui.listeners;

import android.view.View;

import com.velvatra.mlfilemanager.App;
import com.velvatra.mlfilemanager.activity.PdfViewActivity;

/**
 * Each click wraps the activity in a new ClosePdfViewLambda and passes it to App's showAdThen.
 */
public final class PdfRemoveAdsClickListener implements View.OnClickListener {
    public final PdfViewActivity activity;
    public PdfRemoveAdsClickListener(PdfViewActivity activity) {
        this.activity = activity;

    }

    @Override
    public final void onClick(View view) {
        PdfViewActivity activity = this.activity;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
        App.getInstance().showAdThen(new ClosePdfViewLambda(activity));
    }
}
