/*
 * Sets up app-wide services once per process and exposes the single App object through a static
 * accessor. The init block stores the instance while the object is being constructed, so
 * getInstance works before onCreate runs. onCreate then initializes Firebase, the default Realm
 * database configuration, the ad SDKs, the full-screen ad scheduler and the app-open manager, and
 * records a column width derived from the screen. Activities store themselves in currentActivity,
 * and showAdThen reads it to show an interstitial before running a callback. The JobManager is
 * built lazily on the first getAdManager call.
 */
package com.velvatra.mlfilemanager

import android.app.Application
import android.content.Context
import android.util.DisplayMetrics
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import app.ads.AdScheduler
import app.promotion.AdsBaseActivity
import com.birbit.android.jobqueue.JobManager
import com.birbit.android.jobqueue.config.Configuration
import com.facebook.ads.AdSettings
import com.facebook.ads.AudienceNetworkAds
import com.velvatra.mlfilemanager.ads.AppOpenManager
import app.fileutil.getNightMode
import com.google.android.gms.ads.MobileAds
import com.google.firebase.FirebaseApp
import h.x.s
import io.realm.Realm
import io.realm.RealmConfiguration

class App : Application() {
    var currentActivity: AppCompatActivity? = null
    @JvmField var initialized: Boolean = false
    private var adManager: JobManager? = null
    lateinit var fullScreenAdsManager: AdScheduler

    init {
        instance = this
    }

    fun initAds() {
        try {
            val id = "0"
            // Allows at most one consumer thread and keeps none alive when the queue is idle.
            val config = Configuration.Builder(this).id(id).consumerKeepAlive(120).maxConsumerCount(1).minConsumerCount(0).build()
            adManager = JobManager(config)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Concurrent first calls through this method build only one JobManager.
     */
    @Synchronized
    fun getAdManager(): JobManager? {
        if(adManager == null) {
            initAds()
        }
        return adManager
    }

    /**
     * The callback runs only if currentActivity is an AdsBaseActivity. Otherwise nothing is shown
     * and callBack is never invoked.
     */
    fun showAdThen(callBack: () -> Unit) {
        currentActivity?.let {
            if (it is AdsBaseActivity) {
                it.showInterstitial { callBack() }
                return
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        FirebaseApp.initializeApp(this)
        try {
            Realm.init(this, "")
            val c = RealmConfiguration.Builder().name("filemanager.realm").schemaVersion(1)
                .allowWritesOnUiThread(true).deleteRealmIfMigrationNeeded().build()
            Realm.setDefaultConfiguration(c)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        AudienceNetworkAds.initialize(this)
        MobileAds.initialize(this) { }
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_ID")
        // This is lateinit, so reading it before onCreate reaches this line throws.
        fullScreenAdsManager = AdScheduler(this)
        AppOpenManager(this)

        s.applyNightMode(getNightMode(this))

        // Column width
        val wm = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val displaymetrics = DisplayMetrics()
        wm.defaultDisplay.getMetrics(displaymetrics)
        // Integer division, measured once at startup: a 1080 px wide screen gives 360, and a 1081
        // px wide screen also gives 360.
        columnWidth = displaymetrics.widthPixels / 3 //3 columns
    }

    companion object {
        private lateinit var instance: App

        @JvmStatic
        fun getInstance(): App {
            return instance
        }

        @JvmField var columnWidth = 0
    }
}
