// Stand-in for Google Mobile Ads' AdLoader (native ads): every load is filled with a placeholder
// native ad whose headline is "Ad" (unless MobileAds.setFillForTesting says no fill).
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeAd;

public class AdLoader {
    private final String adUnitId;
    private final NativeAd.OnNativeAdLoadedListener onLoaded;
    private final AdListener adListener;

    private AdLoader(Builder b) {
        adUnitId = b.adUnitId;
        onLoaded = b.onLoaded;
        adListener = b.adListener;
    }

    /**
     * The request is ignored and nothing is fetched. A fresh placeholder ad, or a no-fill error
     * with code 3 (the SDK's no-fill code), is posted to the main looper instead. If no native
     * listener was given, a filled load reports nothing at all.
     */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!MobileAds.fills(adUnitId)) {
                if (adListener != null) {
                    adListener.onAdFailedToLoad(new LoadAdError(3, "No fill.", "com.google.android.gms.ads", null, null));
                }
            } else if (onLoaded != null) {
                onLoaded.onNativeAdLoaded(new PlaceholderAd());
            }
        });
    }

    public static class Builder {
        private final String adUnitId;
        private NativeAd.OnNativeAdLoadedListener onLoaded;
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            onLoaded = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }

    // Text only: no icon, price, rating or video.
    private static final class PlaceholderAd extends NativeAd {
        private final VideoController video = new VideoController();

        public String getHeadline() {
            return "Ad";
        }

        public String getBody() {
            return "Placeholder ad";
        }

        public String getCallToAction() {
            return "Open";
        }

        public Image getIcon() {
            return null;
        }

        public String getPrice() {
            return null;
        }

        public Double getStarRating() {
            return null;
        }

        public MediaContent getMediaContent() {
            return () -> video;
        }
    }
}
