/*
 * Banner-ad counterpart of AdaptiveBannerListener. On load it clears the LinearLayout, makes it
 * visible and adds the AdView. On failure it clears the layout, calls the AdLoadFailListener and
 * then logs the error.
 */
package app.promotion;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

public final class BannerAdListener extends AdListener {
    public final LinearLayout layout;
    public final AdView adView;
    public final AdLoadFailListener callback;

    public BannerAdListener(LinearLayout linearLayout, AdView adView, AdLoadFailListener adLoadFailListener) {
        this.layout = linearLayout;
        this.adView = adView;
        this.callback = adLoadFailListener;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        layout.removeAllViews();
        callback.onAdFailed();
        Log.e("onAdFailedToLoad ", String.valueOf(loadAdError));
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        // Removing all views first lets a repeated onAdLoaded re-add the same AdView. Without it,
        // addView would throw IllegalStateException for a child that already has a parent.
        layout.removeAllViews();
        layout.setVisibility(View.VISIBLE);
        layout.addView(adView);
        Log.e("onAdLoaded ", "_________________onAdLoaded_______________");
    }
}
