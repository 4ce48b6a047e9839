/*
 * Lays out a Google native ad in the larger native layout, which includes a media view, once the
 * Mobile Ads SDK delivers it, and replaces the content of the given layout with it. Unlike the
 * banner listener, a missing icon, rating or price is set to GONE, so its space collapses. When
 * the ad's media content has a video controller, VideoLifecycleListener is attached to it before
 * the ad is bound with setNativeAd.
 */
package app.promotion

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import com.velvatra.mlfilemanager.R
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

class GoogleNativeAdListener(
    private val activity: AdsBaseActivity,
    private val layout: LinearLayout
) : NativeAd.OnNativeAdLoadedListener {
    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        // Inflated without a parent; layout becomes its parent when the view is added below.
        val adViewBig =
            activity.layoutInflater.inflate(R.layout.ads_native_google, null) as NativeAdView

        // Set the media view.
        adViewBig.mediaView = adViewBig.findViewById(R.id.ad_media)

        // Set other ad assets.
        adViewBig.headlineView = adViewBig.findViewById(R.id.ad_headline)
        adViewBig.bodyView = adViewBig.findViewById(R.id.ad_body)
        adViewBig.callToActionView = adViewBig.findViewById(R.id.ad_call_to_action)
        adViewBig.iconView = adViewBig.findViewById(R.id.ad_app_icon)
        adViewBig.priceView = adViewBig.findViewById(R.id.ad_price)
        adViewBig.starRatingView = adViewBig.findViewById(R.id.ad_stars)

        (adViewBig.headlineView as TextView).text = nativeAd.headline
        (adViewBig.bodyView as TextView).text = nativeAd.body
        (adViewBig.callToActionView as Button).text = nativeAd.callToAction
        if (nativeAd.icon == null) {
            adViewBig.iconView.visibility = View.GONE
        } else {
            (adViewBig.iconView as ImageView).setImageDrawable(
                nativeAd.icon!!.drawable
            )
            adViewBig.iconView.visibility = View.VISIBLE
        }

        // A null rating collapses the stars view. Otherwise the Double rating is narrowed to the
        // Float the RatingBar takes.
        if (nativeAd.starRating == null) {
            adViewBig.starRatingView.visibility = View.GONE
        } else {
            (adViewBig.starRatingView as RatingBar).rating = nativeAd.starRating!!.toFloat()
            adViewBig.starRatingView.visibility = View.VISIBLE
        }
        if (nativeAd.price == null) {
            adViewBig.priceView.visibility = View.GONE
        } else {
            (adViewBig.priceView as TextView).text = nativeAd.price
            adViewBig.priceView.visibility = View.VISIBLE
        }
        // If the NativeAd contains a video asset, set lifecycle callbacks on its VideoController.

        val vc = nativeAd.mediaContent?.videoController
        // When mediaContent is null the safe calls skip registration, and no callbacks are set.
        vc?.setVideoLifecycleCallbacks(VideoLifecycleListener())

        // Binds the ad only after every asset view, including the media view, has been registered.
        adViewBig.setNativeAd(nativeAd)
        // Clearing first keeps only the newest ad in the layout.
        layout.removeAllViews()
        layout.addView(adViewBig)
        adViewBig.bringToFront()
        layout.invalidate()
    }

}
