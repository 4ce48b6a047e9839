package app.promotion

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

/**
 * Events of the interstitial that showInterstitial shows. The shown ad is dropped; once it is gone
 * the caller's flow goes on and, unless the show was forced (a one-off), the next "full_screen" ad
 * is requested through the screen (the placement's cap may answer NO_DATA_FOUND, which skips one).
 */
class FullScreenCallback(
    private val forced: Boolean,
    private val activity: AdsBaseActivity,
    private val callBack: () -> Unit
) : FullScreenContentCallback() {

    override fun onAdShowedFullScreenContent() {
        // Cleared once shown, so later callers don't get the spent ad.
        AdsConfig.interstitialAd = null
    }

    override fun onAdDismissedFullScreenContent() {
        callBack()
        // callBack runs first, so the caller's flow does not wait for the next load request.
        if (!forced) activity.loadFullScreenAd(AdsConfig.getAlternativeIds(activity, "full_screen"), "full_screen")
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        // A failed show also drops the ad, so it is not offered again.
        AdsConfig.interstitialAd = null
        callBack()
    }
}
