/*
 * Reacts to a custom native ad's load result. Success appends the prepared CustomNativeAdView to
 * the LinearLayout; failure only logs and leaves the layout untouched.
 */
package app.promotion;

import android.util.Log;
import android.widget.LinearLayout;

public final class NativeCustomAdCallback implements AdsLoadingListener {
    public final LinearLayout layout;
    public final CustomNativeAdView nativeView;

    public NativeCustomAdCallback(LinearLayout linearLayout, CustomNativeAdView customNativeAdView) {
        this.layout = linearLayout;
        this.nativeView = customNativeAdView;
    }

    @Override
    public void onSuccess() {
        Log.e("onLoaded", "----------NativeCustom-------onLoaded");
        // The view is appended without clearing, so any views already in the layout stay before
        // it.
        layout.addView(nativeView);
        Log.e("onLoaded", "----------NativeCustom-------addView");
    }

    @Override
    public void onFailure() {
        Log.e("onError", "---------NativeCustom--------onFailedAds");
    }
}
