/*
 * Loads one in-app ad and shows it either as a full-screen dialog or through
 * InterstitialAdActivity. loadAds runs ImageDownloadTask on the given executor with an
 * InAppAdsLoadCallback. On success the callback fills adsData with twelve entries built from
 * Config.adsLists and the ad record, sets isReady and picks the display path by ad.appName. For
 * three appName values it builds and shows the dialog itself; for any other value it reports
 * onAdLoaded, and showAds later starts the activity. AdsCloseReceiver ends the activity path by
 * reporting closure on a broadcast that matches nameFilter.
 */
package app.promotion

import android.app.Activity
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import app.fileutil.isNetworkAvailable
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.velvatra.mlfilemanager.R
import java.io.File
import java.util.concurrent.ExecutorService

/**
 * Interstitial広告の表示に関するクラス
 * <pre>
 *     イベント受信後に広告を表示させる用のクラスです
 * </pre>
 *
 */
class AdsManager {

    /**
     * Used by showAds to start the activity and by AdsCloseReceiver to unregister; both check
     * first that it has been set.
     */
    lateinit var context: Context
    /**
     * Built only on the dialog path with the network available; while it is null, showAds reports
     * an immediate close.
     */
    @JvmField var dialog: Dialog? = null

    /**
     * Receives loaded, failed and closed events. It must be set before a dialog-path load
     * succeeds, because that path reads it without an initialization check.
     */
    lateinit var adsListener: AdEventListener
    /**
     * Rebuilt on each successful load and passed whole to InterstitialAdActivity as the adsData
     * extra.
     */
    private var adsData = ArrayList<AdData>()
    var adsUrl = ""
    var cid = ""
    /**
     * The success callback sets this true for the dialog path and false for the activity path, and
     * showAds branches on it.
     */
    private var useDialogAds = false
    /**
     * True from a successful load until the next showAds call, which clears it on both paths.
     */
    var isReady = false
    val receiver = AdsCloseReceiver()
    /**
     * The broadcast action the receiver matches; it is also passed to the activity as name_filter.
     */
    var nameFilter = ""

    /**
     * The callback shuts service down on success and on failure, so each executor serves a single
     * load.
     */
    fun loadAds(ctx: Context, images: ArrayList<String>, icons: ArrayList<String>,
                banners: ArrayList<String>, ad: AppAdDataRealm, service: ExecutorService) {
        ImageDownloadTask(ctx, images, InAppAdsLoadCallback(service, this, ad,
                icons, banners, ctx)).executeOnExecutor(service)

    }


    /**
     * Shows whichever form the last load prepared. On the activity path with context unset,
     * nothing is started.
     */
    fun showAds() {
        if (useDialogAds) {
            if (dialog != null) {
                dialog?.show()
            } else {
                // No dialog was built, for example when offline, so the ad is reported as closed at
                // once.
                adsListener.onAdClosed()
            }
        } else {
            Log.e("adsDataArray 00", adsData.size.toString())
            for (v in adsData) {
                Log.e("adsDataArray ", v.url)
                Log.e("adsDataArray ", v.title)
            }
            if (::context.isInitialized) {
                context.startActivity(Intent(context, InterstitialAdActivity::class.java)
                        .putExtra("adsData", adsData)
                        .putExtra("adsUrl", adsUrl)
                        .putExtra("cid", cid)
                        .putExtra("name_filter", nameFilter))

            }
        }
        isReady = false
    }

    /**
     * Handles the outcome of ImageDownloadTask. On success it reads the first element of icons and
     * of banners, so each must hold at least one entry.
     */
    class InAppAdsLoadCallback(
            private val service: ExecutorService, private val manager: AdsManager,
            private val ad: AppAdDataRealm,
            private val icons: ArrayList<String>,
            private val banners: ArrayList<String>,
            private val context: Context
    ) : InAppAdvListener {
        override fun onSuccess() {
            service.shutdown()

            // Starting from an empty list lets storeAdData insert indices 0 to 11 in order, so
            // each entry lands at the end.
            manager.adsData = ArrayList()

            manager.storeAdData(0, ad.name)
            manager.storeAdData(1, ad.type)
            manager.storeAdData(2, icons[0])
            manager.storeAdData(3, banners[0])
            manager.storeAdData(4, ad.appName)
            manager.storeAdData(5, "")
            manager.storeAdData(6, ad.bundle)
            manager.storeAdData(7, ad.icon)
            manager.storeAdData(8, ad.tag)
            manager.storeAdData(9, "window.location='https://play.google.com/store/apps/details?id=" + ad.appName + "';")
            manager.storeAdData(10, ad.url)
            manager.storeAdData(11, ad.extra)
            // Set before the display path is chosen, so it is true on both paths.
            manager.isReady = true
            Log.e("isReadyToShow ", "-------------------------------------------->>>>" + manager.isReady)
            // Only these three appName values take the dialog path; any other value goes to
            // onAdLoaded below.
            if (ad.appName == "GameZop"
                    || ad.appName == "Qureka"
                    || ad.appName == "Atme") {
                manager.useDialogAds = true

                val adsListener = manager.adsListener
                val cont: Context = context
                // Offline, no dialog is built and closure is reported at once, while
                // manager.dialog keeps its previous value.
                if (isNetworkAvailable(cont)) {
                    manager.dialog = Dialog(context)
                    val dialog = manager.dialog
                    dialog?.setContentView(R.layout.dialog_custom_ads)
                    dialog?.window?.setBackgroundDrawableResource(R.color.black_30)
                    dialog?.setCanceledOnTouchOutside(false)
                    // A back press cancels the dialog and reaches AdDialogCancelListener, while
                    // taps outside it are ignored.
                    dialog?.setCancelable(true)

                    val adsClose = dialog?.findViewById<View>(R.id.ads_close) as ImageView?
                    adsClose?.setOnClickListener(AdDialogCloseListener(manager, adsListener))

                    val adsBtn = dialog?.findViewById<View>(R.id.ads_btn) as AppCompatButton?

                    dialog?.setOnCancelListener(AdDialogCancelListener(manager, adsListener))

                    val adsBanner = dialog?.findViewById<View>(R.id.ads_banner) as ImageView?
                    val adsIcon = dialog?.findViewById<View>(R.id.ads_icon) as ImageView?
                    val iconLayout = dialog?.findViewById<View>(R.id.card_icon) as CardView?
                    val adsTitle = dialog?.findViewById<View>(R.id.ads_title) as AppCompatTextView?
                    val adsContent = dialog?.findViewById<View>(R.id.ads_content) as AppCompatTextView?

                    val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                    val display = wm.defaultDisplay
                    val outMetrics = DisplayMetrics()
                    display.getMetrics(outMetrics)

                    // -1 is MATCH_PARENT for both width and height, so the dialog fills the
                    // screen.
                    dialog?.window?.setLayout(-1, -1)

                    adsTitle?.text = ad.name
                    adsContent?.text = ad.type

                    // Each of the three dialog-path values hides the icon card.
                    when (ad.appName) {
                        "Atme" -> {
                            iconLayout?.visibility = View.GONE
                        }
                        "Qureka" -> {
                            iconLayout?.visibility = View.GONE
                        }
                        "GameZop" -> {
                            iconLayout?.visibility = View.GONE
                        }
                    }

                    if (adsBanner != null) {
                        // Built as filesDir/app_custom/ plus the part of ad.code after its last
                        // '/', as ImageDownloadTask stores it. For example "x/y/banner.png" gives
                        // ".../app_custom/banner.png". With no '/', lastIndexOf is -1 and the whole
                        // code is used.
                        val fileName = context.filesDir
                                .toString() + File.separator + "app_custom" + File.separator +
                                ad.code.substring(ad.code.lastIndexOf('/') + 1)

                        Glide.with(context)
                                .load(fileName)
                                .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true))
                                .into(adsBanner)
                    }
                    if (adsIcon != null) {
                        val fileName = context.filesDir
                                .toString() + File.separator + "app_custom" + File.separator +
                                ad.label.substring(ad.label.lastIndexOf('/') + 1)

                        Glide.with(context)
                                .load(fileName)
                                .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true))
                                .into(adsIcon)
                    }

                    // The whole layout, the button, the icon and the banner each get a launch
                    // listener bound to the same ad.
                    val adLayout = dialog?.findViewById<View>(R.id.Ad_Layout) as RelativeLayout?
                    adLayout?.setOnClickListener(AppLaunchOnClickListener(ad, context))

                    adsBtn?.setOnClickListener(AppLaunchClickListener(ad, context))
                    adsIcon?.setOnClickListener(AppLaunchViewListener(ad, context))
                    adsBanner?.setOnClickListener(AppLaunchTapListener(ad, context))

                    // The dialog is shown here rather than in showAds. If context is not an
                    // Activity, the cast throws and the exception is swallowed, which leaves the
                    // built dialog for showAds.
                    try {
                        val activity = context as Activity
                        if (!activity.isFinishing) {
                            manager.dialog?.show()
                        }
                    } catch (ignored: Exception) {
                    }

                } else {
                    adsListener.onAdClosed()
                }
            } else {
                // On the activity path this only reports that the ad is ready, and only when a
                // listener is set.
                if (manager::adsListener.isInitialized) {
                    manager.adsListener.onAdLoaded()
                }
                manager.useDialogAds = false
            }

        }

        /**
         * Reports onAdFailed only when a listener is set; adsData and isReady keep their earlier
         * values.
         */
        override fun onFailure() {
            service.shutdown()

            Log.e("onFailedAssert", "___________________onFailedAssert ")
            if (manager::adsListener.isInitialized) {
                manager.adsListener.onAdFailed()
            }
        }
    }

    /**
     * Pairs the url and title at this index in Config.adsLists with the given text and inserts the
     * entry at that index. Any exception is logged and the entry is skipped. After a skip, every
     * later index exceeds the list size, so those inserts fail and are logged too.
     */
    private fun storeAdData(index: Int, slug: String) {
        try {
            val n = AdData()
            n.url = Config.adsLists[index].url
            n.title = Config.adsLists[index].title
            n.description = slug
            adsData.add(index, n)
        } catch (ex: IndexOutOfBoundsException) {
            Log.e("mStoreAdsDataIntoArray ", "", ex)
        } catch (npe: NullPointerException) {
            Log.e("NullPointerException ", "", npe)
        } catch (ex: Exception) {
            Log.e("Exception ", "", ex)
        }

    }

    /**
     * An inner class, so it reads nameFilter, context and adsListener from the manager that
     * encloses it.
     */
    inner class AdsCloseReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            // Only a broadcast whose action equals nameFilter counts. It reports the ad as closed
            // and unregisters this receiver, so it fires once per registration.
            if (intent.action == nameFilter) {
                // Both lateinit fields must be set; otherwise the broadcast is ignored and the
                // receiver stays registered.
                if (this@AdsManager::context.isInitialized) {
                    if (this@AdsManager::adsListener.isInitialized) {
                        adsListener.onAdClosed()
                        this@AdsManager.context.unregisterReceiver(receiver)
                    }
                }
            }
        }
    }
}
