/*
 * Receives the result of one interstitial load for a placement. On success the ad is stored in
 * AdsConfig.interstitialAd. On failure that field is cleared and AdsConfig.fetchPlacementIds
 * records the failed unit. The next unrecorded fallback that it returns goes to
 * callback.loadFullScreenAd.
 */
package app.promotion;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;

public final class AdLoadCallback extends InterstitialAdLoadCallback {
    public final String placement;
    public final AdsBaseActivity callback;
    /**
     * Holds [icon, url, name] for the unit being loaded, in the order getAlternativeIds returns
     * them, and needs at least three entries. Index 2 becomes the stored title that hasStoredAd
     * later matches.
     */
    public final ArrayList<String> list;

    public AdLoadCallback(String placement, AdsBaseActivity callback, ArrayList<String> list) {
        this.placement = placement;
        this.callback = callback;
        this.list = list;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        AdsConfig.adLoading = false;

        Log.e(String.valueOf(placement), "------------- onAdFailedToLoad ------------------" + adError);
        AdsConfig.interstitialAd = null;
        callback.loadFullScreenAd(AdsConfig.fetchPlacementIds(callback, placement, list.get(0), list.get(1), list.get(2), true), placement);
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd1) {
        AdsConfig.adLoading = false;
        AdsConfig.interstitialAd = interstitialAd1;
    }
}
