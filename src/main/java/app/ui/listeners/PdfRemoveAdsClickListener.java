package app.ui.listeners;

import android.view.View;

import com.velvatra.mlfilemanager.App;
import com.velvatra.mlfilemanager.activity.PdfViewActivity;

/**
 * Each click wraps the activity in a new PdfViewAction and passes it to App's runAction.
 */
public final class PdfRemoveAdsClickListener implements View.OnClickListener {
    public final PdfViewActivity activity;
    public PdfRemoveAdsClickListener(PdfViewActivity activity) {
        this.activity = activity;

    }

    @Override
    public final void onClick(View view) {
        PdfViewActivity activity = this.activity;
        k.o.b.e.e(activity, "this$0");
        App.getInstance().runAction(new PdfViewAction(activity));
    }
}
