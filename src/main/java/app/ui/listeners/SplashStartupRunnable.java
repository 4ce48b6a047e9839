/*
 * Holds the splash screen until a stored config value exists. It reads the text under
 * SelectionStore.primaryKey from the activity's Realm. Once that value is present, it and the
 * value under "2" are copied into SelectionStore, a splash ad load starts, and onConfigReady runs.
 */
package app.ui.listeners;

import android.os.Handler;
import android.os.Looper;

import app.promotion.AdsBaseActivity;
import app.promotion.AdsConfig;
import app.promotion.SplashRetryRunnable;
import app.config.SelectionStore;
import com.velvatra.mlfilemanager.activity.SplashActivity;
import kotlin.jvm.internal.Intrinsics;

public final class SplashStartupRunnable implements Runnable {
    public final SplashActivity activity;

    public SplashStartupRunnable(SplashActivity activity) {
        this.activity = activity;

    }

    @Override
    public final void run() {
        AdsBaseActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        io.realm.Realm realm = activity.getRealm();
        Intrinsics.checkNotNullParameter(realm, "realm");
        String value = h.x.s.getConfigText(realm, SelectionStore.primaryKey);
        // The sentinel is the four-letter text "null", not a null reference.
        if (!Intrinsics.areEqual(value, "null")) {
            SelectionStore.setPrimaryValue(value);
            SelectionStore.setSecondaryValue(h.x.s.getConfigText(realm, "2"));
            // Splash placements are handed to loadFullScreenAd before onConfigReady.
            activity.loadFullScreenAd(AdsConfig.getAlternativeIds(activity, "splash"), "splash");
            activity.onConfigReady();
        } else {
            // Value not stored yet, check again shortly
            Handler handler = new Handler(Looper.getMainLooper());
            // The check repeats after 250 ms on the main looper. The same Handler is passed to
            // SplashRetryRunnable.
            handler.postDelayed(new SplashRetryRunnable(activity, handler), 250L);
        }
    }
}
