package app.ads

import android.os.Handler
import android.os.Looper
import app.config.RemoteConfigValues
import app.promotion.AdsBaseActivity
import app.promotion.AdsConfig
import com.velvatra.mlfilemanager.App

/**
 * Schedules the timed full-screen ads:
 *  • on the first call an ad is requested right away,
 *  • on later calls two ads are posted after configurable delays (45 s and 60 s by default).
 *
 * The delays are Remote Config's show_time and load_time (RemoteConfigValues) once fetched.
 */
class AdScheduler(internal val app: App) {

    internal var adShown = false
    internal var firstRun = true
    /**
     * Milliseconds: 45_000 is 45 s and 60_000 is 60 s.
     */
    internal var firstDelayMs = 45_000
    internal var secondDelayMs = 60_000

    /**
     * The first call requests an ad immediately and sets adShown. Every later call posts two
     * delayed ad runnables.
     */
    fun schedule() {
        if (firstRun) {
            firstRun = false
            adShown = true
            val host = app.currentActivity
            (host as? AdsBaseActivity)?.loadFullScreenAd(
                AdsConfig.getAlternativeIds(app, "full_screen"),
                "full_screen"
            )
        } else {
            // Empty or non-numeric text keeps the current value, which starts at the defaults
            // above.
            if (RemoteConfigValues.showTime.isNotEmpty()) {
                try { firstDelayMs = RemoteConfigValues.showTime.toInt() } catch (_: NumberFormatException) { }
            }
            if (RemoteConfigValues.loadTime.isNotEmpty()) {
                try { secondDelayMs = RemoteConfigValues.loadTime.toInt() } catch (_: NumberFormatException) { }
            }
            // Both delays count from this call, so with the defaults the second ad fires 15 s
            // after the first.
            val mainHandler = Handler(Looper.getMainLooper())
            mainHandler.postDelayed(FullScreenAdRunnable(this), firstDelayMs.toLong())
            mainHandler.postDelayed(SecondAdRunnable(this), secondDelayMs.toLong())
        }
    }
}
