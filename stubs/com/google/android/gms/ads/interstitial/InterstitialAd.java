// Stand-in for Google Mobile Ads' InterstitialAd (loading and showing in FullScreenAdStandIn).
package com.google.android.gms.ads.interstitial;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAdStandIn;

public class InterstitialAd extends FullScreenAdStandIn {
    private InterstitialAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback loadCallback) {
        // The context and request are ignored here.
        load(adUnitId, InterstitialAd::new, loadCallback);
    }
}
