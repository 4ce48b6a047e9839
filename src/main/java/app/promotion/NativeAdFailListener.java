/*
 * Native-ad load listener that logs the failed request's response info under "googleNativeAds" and
 * then calls the AdLoadFailListener. All other AdListener callbacks keep their empty defaults.
 */
package app.promotion;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class NativeAdFailListener extends AdListener {
    public final AdLoadFailListener callback;

    public NativeAdFailListener(AdLoadFailListener adLoadFailListener) {
        this.callback = adLoadFailListener;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.e("googleNativeAds", "onAdFailedToLoad: " + loadAdError.getResponseInfo());
        callback.onAdFailed();
    }
}
