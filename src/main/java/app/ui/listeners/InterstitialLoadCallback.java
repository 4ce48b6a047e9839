/*
 * Receives the result of an interstitial load and records it on MainActivity. Both outcomes reset
 * exitAdRequested to false. Success stores the ad in interstitialAd. Failure clears that field,
 * logs the error with the placement name as tag, and starts another load through loadFullScreenAd
 * using ids from fetchPlacementIds.
 */
package app.ui.listeners;

import android.util.Log;

import app.promotion.AdsConfig;
import com.velvatra.mlfilemanager.activity.MainActivity;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final MainActivity activity;
    public final String placementName;
    public final ArrayList<String> fileList;

    public InterstitialLoadCallback(MainActivity activity, final String placementName, final ArrayList<String> fileList) {
        super();
        this.activity = activity;
        this.placementName = placementName;
        this.fileList = fileList;

    }

    @Override
    public void onAdFailedToLoad(final LoadAdError loadAdError) {
        Intrinsics.checkNotNullParameter(loadAdError, "adError");
        this.activity.exitAdRequested = false;
        Log.e(String.valueOf(this.placementName), Intrinsics.stringPlus("------------- onAdFailedToLoad ------------------", loadAdError));
        // The stored ad is cleared before the next request, so a failed load never leaves an older
        // ad in interstitialAd.
        this.activity.interstitialAd = null;
        final MainActivity this$0 = this.activity;
        final String placementName = this.placementName;
        // fetchPlacementIds receives the first three list entries plus true. A list shorter than
        // three throws here, after the state above has already been reset.
        final String s = this.fileList.get(0);
        Intrinsics.checkNotNullExpressionValue(s, "list[0]");
        final String s2 = this.fileList.get(1);
        Intrinsics.checkNotNullExpressionValue(s2, "list[1]");
        final String s3 = this.fileList.get(2);
        Intrinsics.checkNotNullExpressionValue(s3, "list[2]");
        this$0.loadFullScreenAd(AdsConfig.fetchPlacementIds(this$0, placementName, s, s2, s3, true), placementName);
    }

    @Override
    public void onAdLoaded(final InterstitialAd interstitialAd) {
        Intrinsics.checkNotNullParameter(interstitialAd, "interstitialAd");
        final MainActivity activity = this.activity;
        activity.exitAdRequested = false;
        activity.interstitialAd = interstitialAd;
    }
}
