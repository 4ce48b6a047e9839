package app.ads

import app.promotion.AdsBaseActivity
import app.promotion.AdsConfig

/** Second timed ad trigger: loads the "full_screen" ad again through the current screen, if none is held. */
class SecondAdRunnable(private val owner: AdScheduler) : Runnable {

    override fun run() {
        val activity = owner.app.currentActivity as? AdsBaseActivity ?: return
        activity.handleAdFailure(AdsConfig.getAlternativeIds(owner.app, "full_screen"), "full_screen")
    }
}
