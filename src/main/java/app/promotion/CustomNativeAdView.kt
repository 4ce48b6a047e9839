/*
 * Shows a larger house ad built from an AppAdDataRealm record, with headline, body, main image, a
 * blurred copy of that image, app icon and an action button. loadAds checks that both the icon
 * (label) and the main image (code) are stored under filesDir/app_custom. If either is missing, it
 * downloads both through ImageDownloadTask on its own pool and then calls setAdsData. setAdsData
 * inflates the native layout into this frame, binds the views and starts both Glide loads. It then
 * tells the listener set through setOnNativeAdsListener that the ad is ready; a failed download is
 * reported through onFailure instead.
 */
package app.promotion

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.velvatra.mlfilemanager.R
import java.io.File
import java.util.ArrayList
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class CustomNativeAdView(context: Context) : FrameLayout(context) {

    private var listener: AdsLoadingListener? = null

    fun setOnNativeAdsListener(listener: AdsLoadingListener) {
        this.listener = listener
    }

    private fun setAdsData(f: AppAdDataRealm) {
        // Attaching to this frame returns the frame itself, so the lookups below search the
        // inflated ad.
        val view = LayoutInflater.from(context).inflate(R.layout.ads_custom_native, this)
        val headline = view.findViewById<AppCompatTextView>(R.id.adsHeadline)
        val body = view.findViewById<AppCompatTextView>(R.id.adsBody)
        val button = view.findViewById<AppCompatButton>(R.id.adsCallToAction)
        val image = view.findViewById<AppCompatImageView>(R.id.adsImage)
        val imgBlur = view.findViewById<AppCompatImageView>(R.id.adImageBlur)
        val appIcon = view.findViewById<AppCompatImageView>(R.id.adsAppIcon)

        headline.text = f.name
        body.text = f.type
        val glide = Glide.with(context)

        val imageDir = context.filesDir.toString() + File.separator + "app_custom" + File.separator
        // Same naming rule as for the icon: the text after the last '/' of code, or all of code
        // when it has no '/'.
        val imageName = f.code.substring(f.code.lastIndexOf('/') + 1)
        // Disk caching only; skipMemoryCache below makes each bind decode the stored file again.
        val options = RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
        glide.load(imageDir + imageName)
            .apply(options.skipMemoryCache(true))
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>?,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning false leaves Glide to handle the failure on the target as usual,
                    // and the blur view then stays empty.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: Target<Drawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    // The blurred copy is derived from the decoded main image rather than loaded
                    // on its own, so it appears only when that load succeeds.
                    try {
                        val bitmap = (resource as BitmapDrawable).bitmap
                        // checkNotNull turns a null result from blurBitmap into an
                        // IllegalStateException, which the catch logs, leaving the blur view
                        // unset.
                        imgBlur.setImageBitmap(checkNotNull(AdsConfig.blurBitmap(context, bitmap)))
                    } catch (e: IllegalStateException) {
                        Log.e("NativeCustom", "NativeCustom", e)
                    }
                    // Returning false still lets Glide place the drawable into the main image
                    // view.
                    return false
                }
            })
            .into(image)


        val appIconPath = context.filesDir.toString() + File.separator + "app_custom" + File.separator
        val iconName = f.label.substring(f.label.lastIndexOf('/') + 1)
        // Logs the full icon path at error level.
        Log.e("NativeCustom", appIconPath + iconName)
        glide.load(appIconPath + iconName).apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true)).into(appIcon)

        // Defaults to the store page for the package in appName. The three names below swap in
        // AdsConfig targets and relabel the button.
        var urlToOpen: String? = "https://play.google.com/store/apps/details?id=" + f.appName

        when (f.appName) {
            "GameZop" -> {
                button.text = "Play Now"
                urlToOpen = AdsConfig.mDefaultAdsName
            }

            "Qureka" -> {
                button.text = "Play Now"
                urlToOpen = AdsConfig.mDefaultAdsId
            }

            "Atme" -> {
                button.text = "Play Now"
                urlToOpen = AdsConfig.mDefaultPlacement
            }
        }

        button.setOnClickListener(AdButtonClickListener(button, this, urlToOpen))
        // Reported once both Glide loads have been started, not when they finish, since Glide
        // loads asynchronously.
        listener?.onSuccess()
    }

    fun loadAds(f: AppAdDataRealm) {

        // Three fixed threads with room for 15 queued tasks. A new pool is made per call and shut
        // down from either download callback.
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
        val codePath = f.code
        adsImage.add(imagePath)
        // The icon path comes first and the main image path second; both go to a single download
        // task.
        adsImage.add(codePath)
        // Stored under the text after the last '/', as ImageDownloadTask saves them and setAdsData loads them.
        val fileIcon = File(folder, imagePath.substring(imagePath.lastIndexOf('/') + 1))
        val fileImage = File(folder, codePath.substring(codePath.lastIndexOf('/') + 1))
        // Both files must be present. If only one is, both are downloaded again.
        if (fileIcon.exists() && fileImage.exists()) {
            setAdsData(f)
        } else {
            // Download the images first when they are not stored yet
            if (app.fileutil.isNetworkAvailable(context)) {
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
