/*
 * Starts an interstitial ad load for MainActivity, using the list's second entry as the ad unit id
 * and a default AdRequest. The result goes to an InterstitialLoadCallback built with the same
 * activity, list and placement name. That callback's failure path reads three entries, so the list
 * needs at least three.
 */
package app.ui.listeners;

import com.velvatra.mlfilemanager.activity.MainActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class InterstitialLoadRunnable implements Runnable {
    public final MainActivity activity;
    public final ArrayList fileList;
    public final String placementName;
    public InterstitialLoadRunnable(MainActivity activity, final ArrayList fileList, final String placementName) {
        this.activity = activity;
        this.fileList = fileList;
        this.placementName = placementName;

    }

    @Override
    public final void run() {
        MainActivity activity = this.activity;
        ArrayList fileList = this.fileList;
        String placementName = this.placementName;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(fileList, "$list");
        Intrinsics.checkNotNullParameter(placementName, "$placementName");
        // Index 1 must exist, or get throws before any request is made.
        Object o = fileList.get(1);
        Intrinsics.checkNotNullExpressionValue(o, "list[1]");
        InterstitialAd.load(activity, (String) o, new AdRequest.Builder().build(),
                new InterstitialLoadCallback(activity, placementName, fileList));
    }
}
