/*
 * Lays out a Google native ad in the banner layout once the Mobile Ads SDK delivers it, and puts
 * it in the given container in place of whatever was there. The asset views are registered on the
 * NativeAdView and filled from the NativeAd. The ad is then attached with setNativeAd before the
 * view is added.
 */
package app.promotion

import android.view.View
import android.widget.ImageView
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import com.velvatra.mlfilemanager.R
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

class GoogleBannerAdListener(
    private val activity: AdsBaseActivity,
    private val adsContainer: LinearLayout
) : NativeAd.OnNativeAdLoadedListener {

    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        // Inflated without a parent; the container below becomes its parent when the view is
        // added.
        val adViewBig =
            activity.layoutInflater.inflate(R.layout.ads_google_banner, null) as NativeAdView

        adViewBig.headlineView = adViewBig.findViewById(R.id.ad_headline)
        adViewBig.bodyView = adViewBig.findViewById(R.id.adBody)
        adViewBig.callToActionView = adViewBig.findViewById(R.id.adCallToAction)
        adViewBig.iconView = adViewBig.findViewById(R.id.adAppIcon)
        adViewBig.priceView = adViewBig.findViewById(R.id.adPrice)
        adViewBig.starRatingView = adViewBig.findViewById(R.id.adStars)

        (adViewBig.headlineView as TextView).text = nativeAd.headline
        (adViewBig.bodyView as TextView).text = nativeAd.body
        (adViewBig.callToActionView as Button).text = nativeAd.callToAction
        // A missing icon removes the icon view from the layout, while a missing price or rating
        // below is only made INVISIBLE and keeps its space.
        if (nativeAd.icon == null) {
            adViewBig.iconView.visibility = View.GONE
        } else {
            (adViewBig.iconView as ImageView).setImageDrawable(
                nativeAd.icon!!.drawable
            )
            adViewBig.iconView.visibility = View.VISIBLE
        }

        if (nativeAd.price == null) {
            adViewBig.priceView.visibility = View.INVISIBLE
        } else {
            adViewBig.priceView.visibility = View.VISIBLE
            (adViewBig.priceView as TextView).text = nativeAd.price
        }

        if (nativeAd.starRating == null) {
            adViewBig.starRatingView.visibility = View.INVISIBLE
        } else {
            (adViewBig.starRatingView as RatingBar).rating = nativeAd.starRating!!.toFloat()
            adViewBig.starRatingView.visibility = View.VISIBLE
        }
        // Called after every asset view is registered, so the SDK can link those views to this ad.
        adViewBig.setNativeAd(nativeAd)
        // Clearing first keeps only the newest ad in the container.
        adsContainer.removeAllViews()
        adsContainer.addView(adViewBig)
        adViewBig.bringToFront()
        adsContainer.invalidate()
    }

}
