/*
 * Shows a house ad as a banner built from an AppAdDataRealm record. loadAds is the entry point. It
 * makes sure the record's icon is stored under filesDir/app_custom, and downloads it through
 * ImageDownloadTask on a pool made for that call when it is missing. Only then does it call
 * setAdsData, which inflates the banner layout into this frame, fills the text, rating, icon and
 * button, and reports success to the AdsLoadingListener. The listener is read only when a result
 * is reported, so it should be set before loadAds.
 */
package app.promotion

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.appcompat.widget.AppCompatTextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.velvatra.mlfilemanager.R
import java.io.File
import java.util.ArrayList
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class BannerAdView(context: Context):FrameLayout(context) {

    private var listener: AdsLoadingListener? = null
    fun setOnBannerAdsListener(listener: AdsLoadingListener){
        this.listener=listener
    }

    private fun setAdsData(f:AppAdDataRealm)
    {
        // Inflating with this as root attaches the layout to the frame and returns the frame, so
        // the lookups below search the whole banner.
        val view= LayoutInflater.from(context).inflate(R.layout.ads_custom_banner,this)

        val headline = view.findViewById<AppCompatTextView>(R.id.native_ad_title_ads_network)
        val socialContext = view.findViewById<AppCompatTextView>(R.id.native_ad_social_context_ads_network)
        val ratingbar= view.findViewById<AppCompatRatingBar>(R.id.ratingbar_ads_network)
        val adCallToAction= view.findViewById<AppCompatButton>(R.id.native_ad_call_to_action_ads_network)
        val appIcon= view.findViewById<AppCompatImageView>(R.id.native_icon_view_ads_network)

        headline.text = f.name
        socialContext.text = f.type
        // An empty tag hides the rating bar. Any other tag must parse as a float, e.g. "4.5" shows
        // four and a half stars.
        if (f.tag!=""){
            ratingbar.rating = f.tag.toFloat()
        }else{
            ratingbar.visibility = GONE

        }
        val glide = Glide.with(context)
        val appIconPath = context.filesDir.toString() + File.separator + "app_custom" + File.separator
        // Keeps only the text after the last '/', e.g. "ads/icons/app.png" gives "app.png". With
        // no '/', lastIndexOf is -1 and the whole label is used.
        val iconName = f.label.substring(f.label.lastIndexOf('/') + 1)

        // Disk caching is kept but the memory cache is skipped, so the stored file is decoded
        // again on every bind rather than served from memory.
        glide.load(appIconPath + iconName).apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true)).into(appIcon)

        // By default the button opens the store page for the package named in appName. The three
        // names below relabel the button and swap in a target taken from AdsConfig.
        var urlToOpen: String? = "https://play.google.com/store/apps/details?id=" + f.appName

        when (f.appName) {
            "GameZop" -> {
                adCallToAction.text = "Play Now"
                urlToOpen = AdsConfig.mDefaultAdsName
            }

            "Qureka" -> {
                adCallToAction.text = "Play Now"
                urlToOpen = AdsConfig.mDefaultAdsId
            }

            "Atme" -> {
                adCallToAction.text = "Play Now"
                urlToOpen = AdsConfig.mDefaultPlacement
            }
        }

        adCallToAction.setOnClickListener(PlayNowClickListener(adCallToAction, this, urlToOpen))
        // Success is reported only after every view has been bound.
        listener?.onSuccess()
    }

    fun loadAds(f:AppAdDataRealm)
    {

        // Three fixed threads with room for 15 queued tasks. A new pool is made on each call and
        // shut down from either download callback, which still lets the running task finish.
        val mExecutor = ThreadPoolExecutor(
            3,
            3,
            0L,
            TimeUnit.MILLISECONDS,
            ArrayBlockingQueue(15)
        )

        val adsImage = ArrayList<String>()
        val root = context.filesDir.toString()
        val folder = File(root, "app_custom")
        if (!folder.exists()) {
            folder.mkdir()
        }
        val imagePath = f.label

        adsImage.add(imagePath)

        // Stored under the text after the last '/', as ImageDownloadTask saves it and setAdsData loads it.
        val fileIcon = File(folder, imagePath.substring(imagePath.lastIndexOf('/') + 1))
        if (fileIcon.exists()) {
            setAdsData(f)
        } else {
            // Download the icon first when it is not stored yet
            if (app.fileutil.isNetworkAvailable(context)) {
                // adsImage holds only the label path, so only the icon is fetched.
                ImageDownloadTask(context, adsImage, object : InAppAdvListener {
                    override fun onSuccess() {
                        mExecutor.shutdown()
                        setAdsData(f)
                    }

                    override fun onFailure() {
                        mExecutor.shutdown()
                        listener?.onFailure()
                    }
                }).executeOnExecutor(mExecutor)
            }
        }
    }
}
