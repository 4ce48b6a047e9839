package app.promotion;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

/** Shows the medium-rectangle ad in its container once loaded; a failure empties it and tells the caller. */
public final class MediumRectangleAdListener extends AdListener {
    private final LinearLayout layout;
    private final AdView adView;
    private final AdLoadFailListener callback;

    public MediumRectangleAdListener(LinearLayout layout, AdView adView, AdLoadFailListener callback) {
        this.layout = layout;
        this.adView = adView;
        this.callback = callback;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        layout.removeAllViews();
        callback.onAdFailed();
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        layout.removeAllViews();
        layout.setVisibility(View.VISIBLE);
        layout.addView(adView);
    }
}
