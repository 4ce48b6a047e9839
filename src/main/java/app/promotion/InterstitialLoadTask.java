/*
 * Runnable that starts an interstitial load for an AdsBaseActivity. It takes the ad unit id from
 * the given list and hands the result to an AdLoadCallback built with the placement name, the
 * activity and the list.
 */
package app.promotion;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.ArrayList;

public final class InterstitialLoadTask implements Runnable {
    public final AdsBaseActivity host;
    public final ArrayList items;
    public final String placementName;

    @Override
    public final void run() {
        AdsBaseActivity adsBaseActivity = host;
        ArrayList arrayList = items;
        String str = placementName;
        // the second list entry holds the ad unit id
        Object obj = arrayList.get(1);
        // The list needs at least two entries, with a String at index 1; otherwise get or the cast
        // throws inside run().
        InterstitialAd.load(adsBaseActivity, (String) obj, new AdRequest.Builder().build(), new AdLoadCallback(str, adsBaseActivity, arrayList));
    }

    public InterstitialLoadTask(AdsBaseActivity adsBaseActivity, ArrayList arrayList, String str) {
        this.host = adsBaseActivity;
        this.items = arrayList;
        this.placementName = str;
    }
}
