package com.velvatra.mlfilemanager.activity

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import app.config.RemoteDataTask
import app.promotion.AdsBaseActivity
import app.ui.listeners.SplashStartupRunnable
import com.velvatra.mlfilemanager.App
import com.velvatra.mlfilemanager.R
import io.realm.Realm

/**
 * The launcher: fetches the Remote Config (on the App's job queue), waits until its entry is in
 * Realm (SplashStartupRunnable), loads the splash ad, then leaves through goToMainScreen.
 */
class SplashActivity : AdsBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        App.getInstance().currentActivity = this
        realm = Realm.getDefaultInstance()
        // With no ad manager, the config fetch is not queued.
        App.getInstance().getAdManager()?.addJobInBackground(RemoteDataTask())
        // Posted, so the startup check begins after onCreate returns.
        Handler(Looper.getMainLooper()).post(SplashStartupRunnable(this))
    }

    override fun onResume() {
        super.onResume()
        // Registered again whenever this screen comes back to the front.
        App.getInstance().currentActivity = this
    }
}
