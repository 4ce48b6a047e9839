/*
 * AdEventListener for a custom interstitial on MainActivity. Closing the ad clears the activity's
 * adManager2 and then runs the supplied callback. A failure is only logged, and a successful load
 * does nothing.
 */
package app.ui.listeners;

import android.util.Log;

import app.promotion.AdEventListener;

import com.velvatra.mlfilemanager.activity.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class InterstitialAdListener implements AdEventListener {

    public final MainActivity activity;
    public final Function0<Unit> listener;
    
    public InterstitialAdListener(
        MainActivity activity,
        Function0<Unit> listener
    ) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onAdLoaded() { }

    @Override
    public void onAdClosed() {
        Log.e("------------>>> ", "onInterstitialAdsClose");
        // adManager2 is cleared before the callback, so code that listener runs finds no ad object
        // left on the activity.
        activity.adManager2 = null;
        listener.invoke();
    }

    @Override
    public void onAdFailed() {
        // The callback runs only from onAdClosed, not from this method.
        Log.e("------------>>> ", "customAdsInter adError ");
    }
}
