package app.promotion

/**
 * Listens to the house ad that showInterstitial shows: once it is closed, the spent ad manager is
 * dropped (the next CUSTOM placement loads a new one) and the caller's flow goes on.
 */
class AdCloseCallback(
    private val activity: AdsBaseActivity,
    private val callBack: () -> Unit
) : AdEventListener {

    override fun onAdLoaded() {}

    override fun onAdClosed() {
        // The spent manager is cleared before callBack, so a flow started there sees no manager.
        activity.adManager = null
        callBack()
    }

    // Failures come only while loading, before this listener is set.
    override fun onAdFailed() {}
}
