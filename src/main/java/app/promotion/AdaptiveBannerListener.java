/*
 * Places an adaptive banner into a LinearLayout once it loads. On success it clears the layout,
 * shows it and adds the AdView. On failure it clears the layout, logs the error and calls the
 * AdLoadFailListener.
 */
package app.promotion;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

public final class AdaptiveBannerListener extends AdListener {
    public final LinearLayout layout;
    public final AdView adView;
    public final AdLoadFailListener callback;

    public AdaptiveBannerListener(LinearLayout linearLayout, AdView adView, AdLoadFailListener adLoadFailListener) {
        this.layout = linearLayout;
        this.adView = adView;
        this.callback = adLoadFailListener;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        layout.removeAllViews();
        Log.e("googleAdaptiveBanner", "onAdFailedToLoad " + loadAdError);
        callback.onAdFailed();
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        // Clearing first detaches the AdView if an earlier load already added it. addView throws
        // IllegalStateException for a child that still has a parent.
        layout.removeAllViews();
        layout.setVisibility(View.VISIBLE);
        layout.addView(adView);
        Log.e("onAdLoaded ", "_________________onAdLoaded_______________");
    }
}
