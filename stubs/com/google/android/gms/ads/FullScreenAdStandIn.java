// Stand-in only (no such class in Google Mobile Ads): what the AppOpenAd and InterstitialAd
// stand-ins share. Every load is filled with a placeholder ad (unless MobileAds.setFillForTesting
// says no fill); show() reports shown, impression, dismissed.
package com.google.android.gms.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.function.Supplier;

public abstract class FullScreenAdStandIn {
    private FullScreenContentCallback callback;
    private boolean shown;

    protected static <T> void load(String adUnitId, Supplier<T> ad, AdLoadCallback<T> loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (MobileAds.fills(adUnitId)) {
                loadCallback.onAdLoaded(ad.get());
            } else {
                loadCallback.onAdFailedToLoad(new LoadAdError(3, "No fill.", "com.google.android.gms.ads", null, null));
            }
        });
    }

    public FullScreenContentCallback getFullScreenContentCallback() {
        return callback;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    // Events are posted, so a callback set right after show() still gets them; an ad shows once.
    public void show(Activity activity) {
        // The activity is ignored and nothing is drawn. Unlike Google Mobile Ads, dismissal
        // follows with no user action.
        Handler main = new Handler(Looper.getMainLooper());
        boolean again = shown;
        shown = true;
        main.post(() -> {
            if (callback == null) {
                return;
            }
            if (again) {
                callback.onAdFailedToShowFullScreenContent(new AdError(1, "The ad has already been shown.", "com.google.android.gms.ads"));
                return;
            }
            callback.onAdShowedFullScreenContent();
            callback.onAdImpression();
            main.post(() -> {
                if (callback != null) {
                    callback.onAdDismissedFullScreenContent();
                }
            });
        });
    }
}
