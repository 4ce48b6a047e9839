package com.velvatra.mlfilemanager.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.promotion.AdsBaseActivity
import app.ui.listeners.PrivacyPolicyClickListener
import com.velvatra.mlfilemanager.App
import com.velvatra.mlfilemanager.R
import h.x.s
import io.realm.Realm

/** Shows the privacy policy text that the backend sent (Realm config entry 10). Back leaves through an ad. */
class PrivacyPolicyActivity : AdsBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_privacy_policy)
        // App.showAdThen only runs its action through the registered AdsBaseActivity.
        App.getInstance().currentActivity = this
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        // The toolbar shows no title.
        supportActionBar?.setDisplayShowTitleEnabled(false)
        // AdsBaseActivity closes it in onDestroy.
        realm = Realm.getDefaultInstance()
        // "null" means the backend's text has not arrived yet.
        findViewById<TextView>(R.id.tvPrivacyPolicy).text = s.getConfigText(realm, 10).takeIf { it != "null" }
        findViewById<View>(R.id.tvBack).setOnClickListener(PrivacyPolicyClickListener(this))
    }

    /**
     * Back goes through the ad instead of leaving at once. super.onBackPressed is not called, so
     * finish only follows the ad's action.
     */
    override fun onBackPressed() {
        App.getInstance().showAdThen { finish() }
    }
}
