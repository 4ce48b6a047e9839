/*
 * Full-screen content callback for the exit interstitial on MainActivity. Whether the ad is
 * dismissed or fails to show, dismissCallback runs. After a dismissal, the activity is also asked
 * to handle the exit_full_screen placement again with that placement's alternative ids. Once the
 * ad is on screen, the activity's interstitialAd reference is cleared.
 */
package app.ui.listeners;

import android.util.Log;

import app.promotion.AdsConfig;

import com.velvatra.mlfilemanager.activity.MainActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ExitAdCallback extends FullScreenContentCallback {
    public final Function0<Unit> dismissCallback;
    public final MainActivity activity;
    public ExitAdCallback(Function0<Unit> dismissCallback, MainActivity activity) {
        this.dismissCallback = dismissCallback;
        this.activity = activity;
    }
    
    @Override
    public void onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent();
        // The caller's callback runs before the next placement is handled, so its work starts
        // first.
        dismissCallback.invoke();
        activity.handleAdPlacement(
            AdsConfig.getAlternativeIds(activity, "exit_full_screen"), 
            "exit_full_screen"
        );
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        super.onAdFailedToShowFullScreenContent(adError);
        // A failed show is logged under the tag AdError and still runs dismissCallback, but no
        // placement is handled again on this path.
        Log.e("AdError", adError.toString());
        dismissCallback.invoke();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent();
        activity.interstitialAd = null;
    }
}
