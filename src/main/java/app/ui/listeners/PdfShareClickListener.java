/*
 * Shares the PDF shown in PdfViewActivity by putting its filePath into a one-element list for
 * shareFiles.
 */
package app.ui.listeners;

import android.view.View;

import com.velvatra.mlfilemanager.activity.PdfViewActivity;

import java.util.ArrayList;

public final class PdfShareClickListener implements View.OnClickListener {
    public final PdfViewActivity activity;
    public PdfShareClickListener(PdfViewActivity activity) {
        this.activity = activity;

    }

    @Override
    public final void onClick(View view) {
        PdfViewActivity activity = this.activity;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
        // A new list is built on each click, so nothing is kept between shares.
        ArrayList<String> list = new ArrayList<>();
        list.add(String.valueOf(activity.filePath));
        h.x.s.shareFiles(activity, list);
    }
}
