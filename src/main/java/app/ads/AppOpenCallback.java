package app.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.velvatra.mlfilemanager.ads.AppOpenManager;

/** The shown app-open ad's events: while it is up the manager shows no other; once gone, the next is loaded. */
public final class AppOpenCallback extends FullScreenContentCallback {
    private final AppOpenManager manager;

    public AppOpenCallback(AppOpenManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        manager.isShowingAd = true;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Clearing the ad before loadAd means a dismissed ad is never shown again, and the flag
        // drops so the manager may show the next one.
        manager.appOpenAd = null;
        manager.isShowingAd = false;
        manager.loadAd();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // A failed show is handled like a dismissal, so the manager never waits on an ad that did
        // not appear.
        manager.appOpenAd = null;
        manager.isShowingAd = false;
        manager.loadAd();
    }
}
