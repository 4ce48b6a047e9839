package com.velvatra.mlfilemanager

import android.app.Application
import android.content.Context
import android.util.DisplayMetrics
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import b.d.a.a.g_2
import b.d.a.a.j_2
import b.d.a.a.s.a
import com.facebook.ads.AdSettings
import com.facebook.ads.AudienceNetworkAds
import com.velvatra.mlfilemanager.ads.AppOpenManager
import com.velvatra.mlfilemanager.adsmanager.FullScreenAdsManager
import app.fileutil.AppPrefs
import com.velvatra.mlfilemanager.waterfallAds.RootClass
import com.google.android.gms.ads.MobileAds
import h.x.s
import i.b.c0
import i.b.y
import java.util.regex.Pattern

class App : Application() {
    var currentActivity: AppCompatActivity? = null
    var initialized: Boolean = false
    private var adManager: j_2? = null
    private lateinit var fullScreenAdsManager: FullScreenAdsManager

    fun getFullScreenAdsManager(): FullScreenAdsManager {
        return fullScreenAdsManager
    }

    /**
     * The singleton is set during construction, so getInstance() works from onCreate onward.
     * Calling it before the Application object exists throws, because the lateinit field is still
     * unset.
     */
    init {
        instance = this
    }

    fun initAds() {
        try {
            val id = "0"
            val sizePattern = Pattern.compile("^([A-Za-z]|[0-9]|_|-)+$")
            val builder = a(null)
            builder.e = applicationContext
            builder.d = 120
            // The id "0" passes the pattern, since one or more letters, digits, underscores or
            // hyphens are allowed. An empty id would fail it, and the catch below would leave
            // adManager null.
            require(sizePattern.matcher(id).matches()) { "id cannot be null or empty and can only include alphanumeric characters, - or _ ." }
            builder.a = id
            builder.c = 0
            builder.b = 1
            // Only defaults left unset get filled in, so values assigned earlier on the builder
            // are kept.
            if (builder.f == null) {
                builder.f = g_2()
            }
            if (builder.g == null) {
                val context = builder.e
                builder.g = b.d.a.a.w.e(context)
            }
            if (builder.i == null) {
                builder.i = b.d.a.a.y.a()
            }
            adManager = j_2(builder)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Synchronized so that two threads seeing null cannot both build a manager. If initAds fails,
     * the result stays null and every later call retries.
     */
    @Synchronized
    fun getAdManager(): j_2? {
        if(adManager == null) {
            initAds()
        }
        return adManager
    }

    /**
     * The callback runs only when the current activity is a RootClass. Otherwise nothing is shown
     * and callBack is never invoked.
     */
    fun showAdThen(callBack: () -> Unit) {
        currentActivity?.let {
            if (it is RootClass) {
                it.showInterstitialAd { callBack() }
                return
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        b.g.d.g_2.e(this)
        // A failure while setting up the database is printed and swallowed, so ad and settings
        // setup below still run.
        try {
            synchronized(y::class.java) {
                y.T(this, "")
            }
            val c = c0.a(i.b.a.f)
            c.c_3 = 1
            c.b = "filemanager.realm"
            c.d = b.i.a.a.a()
            c.l = true
            c.e = true
            y.V(c.a())
        } catch (e: Exception) {
            e.printStackTrace()
        }

        AudienceNetworkAds.initialize(this)
        MobileAds.initialize(this) { }
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_ID")
        fullScreenAdsManager = FullScreenAdsManager(this)
        AppOpenManager(this)

        s.f(AppPrefs.loadSetting(this))

        // Column width
        val wm = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val displaymetrics = DisplayMetrics()
        wm.defaultDisplay.getMetrics(displaymetrics)
        // One third of the screen width in pixels. For example, 1080 px wide gives columnWidth =
        // 360.
        columnWidth = displaymetrics.widthPixels / 3 //3 columns
    }

    companion object {
        private lateinit var instance: App

        @JvmStatic
        fun getInstance(): App {
            return instance
        }

        var columnWidth = 0
    }
}
