package app.ads

import app.promotion.AdsBaseActivity
import app.promotion.AdsConfig

/** First timed ad trigger. Shows a full-screen ad via the host [AdsBaseActivity]. */
class FullScreenAdRunnable(private val owner: AdScheduler) : Runnable {

    override fun run() {
        val tag = "loadingAds - ${owner.firstDelayMs}"
        val app = owner.app
        val host = app.currentActivity

        // Does nothing when the current activity is null or not an AdsBaseActivity.
        val activity = host as? AdsBaseActivity ?: return
        // Uses the same "full_screen" key as AdScheduler's first run.
        val ids = AdsConfig.getAlternativeIds(app, "full_screen")
        activity.loadFullScreenAd(ids, "full_screen")
    }
}
