/*
 * Runs the ad flow shared by the activities that extend it: full-screen ads (interstitial,
 * app-open and custom ads), banners and native ads, with custom ads built from Realm data. Each
 * load takes a placement list in which element 0 picks the source ("CUSTOM", "google",
 * "google_app_open", "google_native", "google_large_banner" or "NO_DATA_FOUND") and element 1 is
 * the ad unit id. On a failed load, elements 0–2 go to AdsConfig.fetchPlacementIds, and the list
 * it returns is fed back into the same loader. loadFullScreenAd fills AdsConfig.interstitialAd,
 * appOpenAd, adManager or adsSkipped. showInterstitial and checkSplashAds then use those and end
 * by running a callback or calling goToMainScreen.
 */
package app.promotion

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Resources
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import com.velvatra.mlfilemanager.App
import com.velvatra.mlfilemanager.activity.MainActivity
import com.velvatra.mlfilemanager.activity.PermissionActivity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import androidx.appcompat.app.AppCompatActivity
import h.x.s
import app.fileutil.hasStoragePermission
import app.fileutil.isNetworkAvailable
import app.ads.AdScheduler
import io.realm.Realm
import java.io.File
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * Subclasses call the load methods early, for example on the splash screen, so that the show
 * methods find something ready later.
 */
abstract class AdsBaseActivity : AppCompatActivity() {

    /**
     * Opened only by loadCustomAds and closed in onDestroy; being lateinit, every use first checks
     * isInitialized.
     */
    lateinit var realm: Realm
    /**
     * This is set by the app open load callback in loadFullScreenAd and consumed by checkSplashAds.
     */
    var appOpenAd: AppOpenAd? = null
    /**
     * One-shot flag: the "NO_DATA_FOUND" branch of loadFullScreenAd sets it, and the next eligible
     * showInterstitial clears it and runs the callback without showing anything.
     */
    var adsSkipped: Boolean = false
    /**
     * Created by loadCustomAds. showInterstitial and checkSplashAds use it only when no Google
     * full-screen ad is loaded and its isReady is true.
     */
    internal var adManager: AdsManager? = null
    var minRetries = 1
    var cacheHours = 24

    /**
     * Checks in a fixed order: the skip flag, then the shared interstitial, then the custom
     * manager. If none applies, callBack runs at once, so it runs on every path.
     */
    fun showInterstitial(
        forced: Boolean = false,
        callBack: () -> Unit
    ) {
        val scheduler = App.getInstance().fullScreenAdsManager
        val ad = AdsConfig.interstitialAd
        // Full-screen ads are shown only when forced or when the scheduler reports adShown;
        // otherwise the callback runs at once.
        if (forced || (App.getInstance().fullScreenAdsManager.adShown)) {
            // Consuming the flag here means only one show request is skipped per "NO_DATA_FOUND"
            // load.
            if (adsSkipped) {
                adsSkipped = false
                callBack()
            } else {
                if (AdsConfig.interstitialAd != null) {
                    AdsConfig.interstitialAd.apply {
                        if (this != null) {
                            show(this@AdsBaseActivity)
                            AdsConfig.interstitialAd.apply {
                                if (this != null) {
                                    // The callback object gets forced, this activity and callBack,
                                    // so the caller's continuation is tied to the interstitial's
                                    // full-screen events.
                                    this.fullScreenContentCallback = FullScreenCallback(forced, this@AdsBaseActivity, callBack)
                                }
                            }
                        }

                    }

                } else {
                    // Replacing adsListener here drops the logging listener that loadCustomAds
                    // installed, so callBack follows the custom ad's close.
                    if (adManager != null && adManager!!.isReady) {
                        adManager?.showAds()
                        adManager?.adsListener = AdCloseCallback(this, callBack)
                    } else {
                        callBack()
                    }
                }
            }
        } else {
            callBack()
        }
    }
// Custom ad

    fun loadCustomAds() {
        // Opens the default Realm the first time only; onDestroy closes it.
        if (!::realm.isInitialized) realm = Realm.getDefaultInstance()
        val adListFromEntity = AdsConfig.getCustomAdList(realm)
        // Stores the full custom list in AdsConfig before a random entry is picked from the same
        // Realm.
        AdsConfig.mCustomAds = adListFromEntity

        // Create a new instance of AdsManager
        adManager = AdsManager()
        // When no custom data is found, the run block is skipped: the manager gets no context,
        // receiver or downloads, and only the listener below is attached.
        val model = AdsConfig.getRandomCustomData(this, realm)

        if (model != null) adManager?.run {
            // The action name is AdsBaseActivity's own class name, not the subclass's, so every
            // subclass registers for the same broadcast action.
            val intentFilterName = AdsBaseActivity::class.java.name
            context = this@AdsBaseActivity
            // Starts not ready, so showInterstitial and checkSplashAds skip this manager until
            // something sets isReady to true.
            isReady = false

            Log.e("intentFilterName ", "-------------------------------------------->>>>$intentFilterName")
            nameFilter = intentFilterName
            registerReceiver(receiver, IntentFilter(intentFilterName))

            // A fixed pool of 3 threads with a 15-slot queue. With the default rejection policy, a
            // task submitted while all 3 threads are busy and 15 tasks are queued throws
            // RejectedExecutionException.
            val t = ThreadPoolExecutor(
                3, 3, 0, TimeUnit.MILLISECONDS, ArrayBlockingQueue(15)
            )

            // Declare and initialize lists
            val mLoadingSet = ArrayList<String>()
            val iconNames = ArrayList<String>()
            val adsName = ArrayList<String>()

            val mLocationDir = filesDir.toString()
            Log.e("mLocationDir ", mLocationDir)
            // Downloaded pages and images are cached under filesDir/app_custom, which is created
            // on first use.
            val mLocationFileObj = File(mLocationDir, "app_custom")

            if (!mLocationFileObj.exists()) {
                mLocationFileObj.mkdir()
            }

            cid = ""
            // Keeps the text after the last '/', so "img/ads/banner.png" gives "banner.png". A
            // value with no '/' gives lastIndexOf -1 and is kept whole.
            val mSource = model.label.run { substring(lastIndexOf('/') + 1) }
            adsName.add(mSource)
            val mSourceIcon = model.code.run { substring(lastIndexOf('/') + 1) }
            iconNames.add(mSourceIcon)

            // Takes the model's description as the page URL only when none is set yet.
            if (adsUrl == "") {
                adsUrl = model.description
            }

            // The local page path is the cache folder plus the URL's last segment, using the same
            // last-'/' rule as above.
            val mLocationFile = mLocationFileObj.toString() + File.separator + adsUrl.run { substring(lastIndexOf('/') + 1) }

            // Only icon and label files missing from the cache go into mLoadingSet, so files
            // already on disk are not fetched again.
            iconNames.forEach { iconName ->
                val file = File(mLocationFileObj, iconName)
                if (!file.exists()) {
                    mLoadingSet.add(iconName)
                }
            }

            adsName.forEach { icon ->
                val file = File(mLocationFileObj, icon)
                if (!file.exists()) {
                    mLoadingSet.add(icon)
                }
            }

            // With the page already cached, only the assets are loaded. Otherwise the page is
            // first fetched on pool t, and PageDownloadCallback continues with the same lists and
            // model. When offline, neither step runs and the manager stays not ready.
            val pageFile = File(mLocationFile)
            if (pageFile.exists()) {
                if (isNetworkAvailable(this@AdsBaseActivity))
                    loadAds(this@AdsBaseActivity, mLoadingSet, adsName, iconNames, model, t)
            } else {
                if (isNetworkAvailable(this@AdsBaseActivity)) {
                    AdsFetchTask(this@AdsBaseActivity, mLocationFileObj.absolutePath.toString(),
                        PageDownloadCallback(this, this@AdsBaseActivity, mLoadingSet, adsName, iconNames, model, t)).executeOnExecutor(t, adsUrl)
                }
            }
        }

        // Attached after the run block, so it is set even when no custom model was found.
        adManager?.adsListener = object : AdEventListener {
            override fun onAdLoaded() {
                Log.e("customAdsInter", "onInterstitialAdsLoaded")
            }

            override fun onAdClosed() {
                Log.e("customAdsInter", "onInterstitialAdsClose")
            }

            override fun onAdFailed() {
                Log.e("customAdsInter", "customAdsInter adError ")
            }
        }
    }


    /**
     * Converts the screen width to dp for the adaptive banner. For example, 1080 px at density
     * 2.625 gives 411.43, truncated to 411 dp.
     */
    fun getBannerAdSize(): AdSize {
        val defaultDisplay = windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        defaultDisplay.getMetrics(outMetrics)
        val widthPixels = outMetrics.widthPixels.toFloat()
        val density = outMetrics.density
        var adWidth = (widthPixels / density).toInt()
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
            this,
            adWidth
        )

    }

    /**
     * Dispatches on list[0]. A source not matched by any branch does nothing.
     */
    fun loadFullScreenAd(list: ArrayList<String>, placementName: String) {
        Log.e(placementName, "--- list ---$list")
        when (list[0]) {
            "CUSTOM" -> {
                // A custom load starts only while adManager is null, so repeated calls in one
                // activity reuse the first manager.
                if (adManager == null) {
                    loadCustomAds()
                }
            }

            "google" -> {
                if (AdsConfig.interstitialAd == null) {
                    if (isNetworkAvailable(this)) {
                        // AdsConfig.adLoading is shared. It is set before the load is posted, so a
                        // second call made while that load is in flight does not start another.
                        if (!AdsConfig.adLoading) {
                            AdsConfig.adLoading = true
                            runOnUiThread(
                                InterstitialLoadTask(
                                    this,
                                    list,
                                    placementName
                                )
                            )
                        }
                    }
                }
            }

            "google_app_open" -> {
                val adRequest = AdRequest.Builder().build()
                // Loads in portrait. On success the ad waits in appOpenAd for checkSplashAds. On
                // failure the next placement list from fetchPlacementIds (called with true) goes
                // back into this method, which may switch to a different source.
                AppOpenAd.load(this, list[1], adRequest, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, object : AppOpenAd.AppOpenAdLoadCallback() {
                    override fun onAdFailedToLoad(p0: LoadAdError) {
                        super.onAdFailedToLoad(p0)
                        Log.e(placementName, "--- onAdFailedToLoad ---$p0")
                        loadFullScreenAd(AdsConfig.fetchPlacementIds(
                            this@AdsBaseActivity,
                            placementName,
                            list[0], list[1], list[2],true), placementName)
                    }
                    override fun onAdLoaded(ad: AppOpenAd) {
                        super.onAdLoaded(ad)
                        appOpenAd = ad
                    }
                })
            }
            "NO_DATA_FOUND" -> {
                // No ad source is configured, so the next eligible showInterstitial skips its ad.
                adsSkipped = true
            }
        }
    }


    /**
     * Dispatches on list[0]; other values leave the container untouched. Failures retry through
     * fetchPlacementIds under the "banner_all" placement.
     */
    fun loadBannerAds(
        adViewContainer: LinearLayout,
        loadLarge: Boolean,
        list: ArrayList<String>
    ) {
        "fun called -- $list"
        when (list[0]) {
            "CUSTOM" -> {
                showCustomBanner(adViewContainer)
            }

            "google_native" -> {
                val nativeAdListener = object : AdLoadFailListener {
                    override fun onAdFailed() {
                        loadBannerAds(
                            adViewContainer,
                            loadLarge,
                            AdsConfig.fetchPlacementIds(
                                this@AdsBaseActivity,
                                "banner_all",list[0], list[1], list[2],true)
                        )
                    }
                }
                // The container is made visible before the native load finishes;
                // GoogleBannerAdListener receives the loaded ad and the container.
                adViewContainer.visibility = View.VISIBLE
                AdLoader.Builder(this, list[1])
                    .forNativeAd(GoogleBannerAdListener(this, adViewContainer))
                    .withAdListener(AdFailListener(nativeAdListener))
                    .build().loadAd(AdRequest.Builder().build())
            }

            "google" -> {
                val adFailedListener: AdLoadFailListener = object : AdLoadFailListener {
                    override fun onAdFailed() {
                        loadBannerAds(
                            adViewContainer,
                            loadLarge,
                            AdsConfig.fetchPlacementIds(
                                this@AdsBaseActivity,
                                "banner_all",list[0], list[1], list[2],true)
                        )
                    }
                }
                try {
                    // No AdView is built once the activity is finishing. Any exception during
                    // setup is only printed, so a banner failure never crashes the screen.
                    if (!isFinishing) {
                        val adView = AdView(this)
                        adView.run {
                            // loadLarge picks the fixed 320x100 LARGE_BANNER; otherwise the
                            // adaptive width from getBannerAdSize is used.
                            adSize = if (loadLarge) AdSize.LARGE_BANNER else getBannerAdSize()
                            adUnitId = list[1]
                            loadAd(AdRequest.Builder().build())
                            adListener = BannerAdListener(adViewContainer, adView, adFailedListener)
                        }
                    }
                } catch (e: Resources.NotFoundException) {
                    e.printStackTrace()
                } catch (e: NullPointerException) {
                    e.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            else -> {}
        }
    }

    /**
     * Uses its own Realm instance, which the finally block closes. Old views are removed before
     * the new banner is added. If no random custom data exists, an empty BannerAdView is still
     * added.
     */
    private fun showCustomBanner(adViewContainer: LinearLayout) {
        var defaultRealm: Realm? = null
        try {
            defaultRealm = Realm.getDefaultInstance()
            adViewContainer.visibility = View.VISIBLE
            if (adViewContainer.childCount > 0) {
                adViewContainer.removeAllViews()
            }

            val bannerAd = BannerAdView(adViewContainer.context)
            AdsConfig.getRandomCustomData(adViewContainer.context, defaultRealm)
                ?.let { bannerAd.loadAds(it) }

            adViewContainer.addView(bannerAd)
            Log.e("showCustomBanner ", "-------------- >>>..>>.")

            bannerAd.setOnBannerAdsListener(object : AdEventListener {
                override fun onAdFailed() {}

                override fun onAdLoaded() {}

                override fun onAdClosed() {}
            })

        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            defaultRealm?.close()
        }
    }


    /**
     * Alternates native placements using the int "native_one" in the "ALTERNATIVE_MODE"
     * preferences. A stored 0 picks "native_one" and saves 1; the next call picks "native_two" and
     * saves 0. Exit screens always use "exit_native" and leave the toggle as it is.
     */
    fun loadNativeAds(adViewContainer: LinearLayout, exitScreen: Boolean) {
        val adUnitType = "ALTERNATIVE_MODE"
        val adUnitIndex = "native_one"

        val sharedPref = getSharedPreferences(adUnitType, Context.MODE_PRIVATE)
        val adUnitName = when {
            exitScreen -> "exit_native"
            sharedPref.getInt(adUnitIndex, 0) == 0 -> {
                val editor = sharedPref.edit()
                editor.putInt(adUnitIndex, 1)
                editor.apply()
                adUnitIndex
            }
            else -> {
                val editor = sharedPref.edit()
                editor.putInt(adUnitIndex, 0)
                editor.apply()
                "native_two"
            }
        }

        loadNativeAd(
            AdsConfig.getAlternativeIds(this, adUnitName),
            adViewContainer,
            exitScreen,
            adUnitName
        )
    }

    /**
     * Every branch shown needs a non-null container; with null it does nothing. A source not
     * matched by any branch is ignored.
     */
    fun loadNativeAd(list: ArrayList<String>, it: LinearLayout? = null, exitScreen: Boolean, placementName: String) {
        "- $exitScreen - $list --"
        when (list[0]) {
            "CUSTOM" -> {
                if (it!=null) {
                    Log.e("NativeCustom", "----------NativeCustom-------")
                    // use closes this Realm instance after loadAds has been called with the picked
                    // data.
                    Realm.getDefaultInstance().use { defaultRealm ->
                        val adView = CustomNativeAdView(it.context)
                        // Clearing the container first keeps exactly one custom native view in it.
                        it.removeAllViews()
                        it.addView(adView)
                        adView.setOnNativeAdsListener(object : AdEventListener {
                            override fun onAdLoaded() {
                                // The container's visibility waits until the custom view reports
                                // loaded, failed or closed.
                                it.visibility = View.VISIBLE
                            }
                            override fun onAdFailed() {
                                it.visibility = View.GONE
                            }

                            override fun onAdClosed() {
                                it.visibility = View.GONE
                            }
                        })

                        AdsConfig.getRandomCustomData(it.context, defaultRealm)
                            ?.let { it1 -> adView.loadAds(it1) }
                    }
                }
            }
            "google_large_banner" -> {
                if (it!=null) {
                    // On failure, the same placement is retried with the list from
                    // fetchPlacementIds, keeping the container and the exitScreen flag.
                    val adFailedListener: AdLoadFailListener = object : AdLoadFailListener {
                        override fun onAdFailed() {
                            loadNativeAd(
                                AdsConfig.fetchPlacementIds(
                                    this@AdsBaseActivity,
                                    placementName, list[0], list[1], list[2], true), it, exitScreen, placementName
                            )
                        }
                    }
                    try {
                        if (!isFinishing) {
                            val adView = AdView(this)
                            adView.run {
                                // Uses the fixed 300x250 MEDIUM_RECTANGLE size in place of a
                                // banner size.
                                adSize = AdSize.MEDIUM_RECTANGLE
                                adUnitId = list[1]
                                loadAd(AdRequest.Builder().build())
                                adListener = BannerAdListener(it, adView, adFailedListener)
                            }
                        }
                    } catch (e: Resources.NotFoundException) {
                        e.printStackTrace()
                    } catch (e: NullPointerException) {
                        e.printStackTrace()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

            }
            "google" -> {
                if (it!=null) {
                    val nativeAdListener = object : AdLoadFailListener {
                        override fun onAdFailed() {
                            Log.e("loadingNativeAds", "onNativeFailed - ${list[0]}")
                            loadNativeAd(
                                AdsConfig.fetchPlacementIds(
                                    this@AdsBaseActivity,
                                    placementName, list[0], list[1], list[2], true), it, exitScreen, placementName
                            )
                        }
                    }
                    // GoogleNativeAdListener gets the loaded native ad and the container; failures
                    // reach nativeAdListener through NativeAdFailListener.
                    AdLoader.Builder(this, list[1])
                        .forNativeAd(GoogleNativeAdListener(this, it))
                        .withAdListener(NativeAdFailListener(nativeAdListener))
                        .build().loadAd(AdRequest.Builder().build())
                }

            }
        }
    }

    /**
     * Before leaving, makes sure the app-wide AdScheduler exists: a new one is marked firstRun,
     * and in both cases schedule is called.
     */
    fun goToMainScreen() {

        val app = App.getInstance()
        if (app.fullScreenAdsManager != null) {
            app.fullScreenAdsManager.schedule()
        } else {
            app.fullScreenAdsManager = AdScheduler(app)
            app.fullScreenAdsManager.firstRun = true
            app.fullScreenAdsManager.schedule()
        }

        val intent = Intent(this@AdsBaseActivity, MainActivity::class.java)
        // Opens PermissionActivity when s.u0() is true and storage permission is missing;
        // otherwise opens MainActivity. finish then removes this screen from the back stack.
        if (s.u0() && !hasStoragePermission(
                this@AdsBaseActivity
            )
        ) {
            val intentMain = Intent(this@AdsBaseActivity, PermissionActivity::class.java)
            startActivity(intentMain)
        } else {
            startActivity(intent)
        }
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The Realm exists only if loadCustomAds ran, hence the initialization check.
        if (::realm.isInitialized) {
            realm.close()
        }
    }

    /**
     * Called by the splash once the remote config is stored (SplashStartupRunnable), after the
     * splash placement's ad has been requested: waits for that ad, shows it, then goes on to the
     * main screen (checkSplashAds always ends in goToMainScreen).
     */
    fun onConfigReady() {
        checkSplashAds()
    }

    /**
     * Polls every 250 ms and shows the first ad it finds: app-open, then interstitial. With
     * neither, it retries while currentAttempt is below 28. The 28th check, about 7000 ms after
     * the call, falls back to a ready custom manager or goes straight to the main screen. handler
     * and currentAttempt are captured by the runnable, so each call has its own counter.
     */
    fun checkSplashAds() {
        val maxAttempts = 28
        var currentAttempt = 1
        var handler = Handler(Looper.getMainLooper())
        handler.postDelayed(object : Runnable {
            override fun run() {

                if (appOpenAd != null) {
                    // Dismissal and show failure both continue to goToMainScreen. Clearing
                    // appOpenAd once shown stops a later poll from reusing it.
                    appOpenAd?.show(this@AdsBaseActivity)
                    appOpenAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                        override fun onAdDismissedFullScreenContent() {
                            appOpenAd = null
                            goToMainScreen()
                        }

                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                            goToMainScreen()
                        }

                        override fun onAdShowedFullScreenContent() {
                            appOpenAd = null
                        }
                    }
                } else if (AdsConfig.interstitialAd != null) {
                    AdsConfig.interstitialAd?.show(this@AdsBaseActivity)
                    AdsConfig.interstitialAd?.setFullScreenContentCallback(object : FullScreenContentCallback() {
                        override fun onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent()
                            goToMainScreen()
                        }

                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                            super.onAdFailedToShowFullScreenContent(adError)
                            goToMainScreen()
                        }

                        override fun onAdImpression() {
                            super.onAdImpression()
                        }

                        override fun onAdShowedFullScreenContent() {
                            super.onAdShowedFullScreenContent()
                            // Clearing the shared interstitial once shown makes the next
                            // loadFullScreenAd "google" branch load a fresh one.
                            AdsConfig.interstitialAd = null
                        }
                    })
                } else if (currentAttempt < maxAttempts)  {
                    handler.postDelayed(this, 250)
                } else {
                    "checkSplashScreenAds: ${adManager?.isReady == true}"
                    // The custom manager's close or failure also leads to goToMainScreen, so every
                    // branch ends on the main screen.
                    if (adManager != null && adManager?.isReady == true) {
                        adManager?.showAds()
                        adManager?.adsListener = object : AdEventListener {
                            override fun onAdFailed() {
                                goToMainScreen()
                            }
                            override fun onAdLoaded() {

                            }

                            override fun onAdClosed() {
                                goToMainScreen()
                            }
                        }

                    } else {
                        goToMainScreen()
                    }
                }
                // Runs after every branch but matters only for the retry path, where the next
                // check reads the increased count.
                currentAttempt++
            }
        }, 250)
    }
}
