/*
 * Writes one media category's size into a details fragment when this zero-argument Kotlin function
 * is invoked. The category picks two views: a text view that gets the result of
 * s.formatSize(size), and a linear progress indicator set to size as a whole percentage of total.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import app.filebrowser.dialog.DetailsFragment;

import com.velvatra.mlfilemanager.R;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import h.x.s;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CategorySizeUpdateAction extends Lambda implements Function0 {
    /**
     * Value 0 is images, 1 video, 2 audio, 3 apps and 4 documents; any other value makes invoke
     * throw a NullPointerException through throw null.
     */
    public final int category;
    public final long size;
    /**
     * This is the denominator of the percentage, so it must be nonzero, because long division by
     * zero throws ArithmeticException.
     */
    public final long total;
    public final Object fragment;

    @Override
    public final Object invoke() {
        switch(this.category) {
            case 0:
                // The fragment must have a view at this point, since a null getView result would
                // still reach setText and throw a NullPointerException.
                View view2 = ((DetailsFragment)fragment).getView();
                ((TextView)(view2 == null ? null : view2.findViewById(R.id.tvImageSize))).setText(s.formatSize(size));
                // The percentage uses long arithmetic and truncates. A size of 250 with a total of
                // 1000 gives 25000/1000 = 25, while 999 of 1000 gives 99.
                View view3 = ((DetailsFragment)fragment).getView();
                ((LinearProgressIndicator)(view3 == null ? null : view3.findViewById(R.id.imgProgress))).setProgress((int)((size * 100)/total));

                break;
            case 1:
                View view4 = ((DetailsFragment)fragment).getView();
                ((TextView)(view4 == null ? null : view4.findViewById(R.id.tvVideoSize))).setText(s.formatSize(size));
                View view5 = ((DetailsFragment)fragment).getView();
                ((LinearProgressIndicator)(view5 == null ? null : view5.findViewById(R.id.videoProgress))).setProgress((int)((size * 100)/total));

                break;
            case 2:
                View view6 = ((DetailsFragment)fragment).getView();
                ((TextView)(view6 == null ? null : view6.findViewById(R.id.tvAudioSize))).setText(s.formatSize(size));
                View view7 = ((DetailsFragment)fragment).getView();
                ((LinearProgressIndicator)(view7 == null ? null : view7.findViewById(R.id.audioProgress))).setProgress((int)((size * 100)/total));

                break;
            case 3:
                View view8 = ((DetailsFragment)fragment).getView();
                ((TextView)(view8 == null ? null : view8.findViewById(R.id.tvAppsSize))).setText(s.formatSize(size));
                View view9 = ((DetailsFragment)fragment).getView();
                ((LinearProgressIndicator)(view9 == null ? null : view9.findViewById(R.id.appsProgress))).setProgress((int)((size * 100)/total));

                break;
            case 4:
                View view10 = ((DetailsFragment)fragment).getView();
                ((TextView)(view10 == null ? null : view10.findViewById(R.id.tvDocumentsSize))).setText(s.formatSize(size));
                View view11 = ((DetailsFragment)fragment).getView();
                ((LinearProgressIndicator)(view11 == null ? null : view11.findViewById(R.id.documentsProgress))).setProgress((int)((size * 100)/total));

                break;
            default:
                throw null;
        }
        return Unit.INSTANCE;
    }

    public CategorySizeUpdateAction(int category, long size, long downloadSize, Object fragment) {
        // An arity of 0 matches Function0, whose invoke takes no arguments.
        super(0);
        this.category = category;
        this.size = size;
        this.total = downloadSize;
        this.fragment = fragment;
    }
}
