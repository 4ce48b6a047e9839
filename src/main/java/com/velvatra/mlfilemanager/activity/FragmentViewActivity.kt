/*
 * Hosts a single FileListFragment chosen by an integer category read from the "bundle" intent
 * extra. Above it sit a toolbar with a custom view and a horizontal breadcrumb list of the current
 * path. The activity registers itself as App.currentActivity, so App.showAdThen can show an
 * interstitial before finish. The back key, system back and the paste/delete area of the action
 * bar all route to closeWithAd, which first lets the fragment consume the press. A banner ad loads
 * only when shouldShowAds allows it, and its container is hidden otherwise.
 */
package com.velvatra.mlfilemanager.activity

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.RelativeLayout
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velvatra.mlfilemanager.App
import app.config.BackPressListener
import com.velvatra.mlfilemanager.R
import com.velvatra.mlfilemanager.adapter.NavPathAdapter
import app.fileutil.shouldShowAds
import com.velvatra.mlfilemanager.fragments.FileListFragment
import app.ui.listeners.FragmentViewNavPathListener
import app.model2.PathCrumb
import app.promotion.AdsConfig
import app.promotion.AdsBaseActivity
import h.x.s
import java.util.ArrayList

class FragmentViewActivity : AdsBaseActivity() {
    /**
     * Category 8 reveals the breadcrumb bar and labels the root crumb as internal storage. Any
     * other value labels it as SD card.
     */
    private var fragmentCategory = 1
    private var customActionBar: View? = null
    /**
     * This same list instance is handed to NavPathAdapter, so additions here show in the
     * breadcrumb bar after a notify call.
     */
    @JvmField var navPathList: MutableList<PathCrumb> = ArrayList()
    var navPathAdapter: NavPathAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // remove title
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)

        setContentView(R.layout.activity_fragment_view)
        // Without this, showAdThen would target another activity or do nothing, and finish() here
        // would never be called.
        App.getInstance().currentActivity = this

        setSupportActionBar(findViewById<View>(R.id.toolbar) as Toolbar)
        val actionBar = supportActionBar
        actionBar?.setDisplayShowCustomEnabled(true)
        customActionBar = LayoutInflater.from(this).inflate(R.layout.custom_actionbar, null)
        actionBar?.setCustomView(customActionBar)
        val args = intent.getBundleExtra("bundle")
        // The fallback of 1 applies only when the bundle itself is missing. A bundle without the
        // key yields 0 from getInt.
        fragmentCategory = args?.getInt("fragmentCategory") ?: 1
        if (fragmentCategory == 8) {
            findViewById<View>(R.id.linNavView).visibility = View.VISIBLE
        }

        val fm = FileListFragment.newInstance(fragmentCategory)
        // This replaces whatever fragment is in the container and tags it "FileListFragment".
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, fm!!, "FileListFragment")
            .addToBackStack("FileListFragment")
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
            .commit()

        if (shouldShowAds(this)) {
            val adsKey = AdsConfig.getAlternativeIds(this, "banner_all")
            loadBannerAds(findViewById(R.id.layoutBannerAdsContainer), false, adsKey)
            findViewById<View>(R.id.layoutBannerAdsContainer).visibility = View.VISIBLE
        } else {
            findViewById<View>(R.id.layoutBannerAdsContainer).visibility = View.GONE
        }

        s.z {
            findViewById<RecyclerView>(R.id.rvNavPathList).setHasFixedSize(true)
            findViewById<RecyclerView>(R.id.rvNavPathList).layoutManager =
                LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            val path = PathCrumb()
            // Only the label depends on the category. Both branches use the same root path value.
            if (fragmentCategory == 8) {
                path.key = getString(R.string.internal_storage)
                path.value = "/storage/emulated/0/"
            } else {
                path.key = getString(R.string.sd_card)
                path.value = "/storage/emulated/0/"
            }
            // The breadcrumb list starts with exactly one root crumb.
            navPathList.add(path)
            navPathAdapter = NavPathAdapter(this, navPathList, FragmentViewNavPathListener(this))
            findViewById<RecyclerView>(R.id.rvNavPathList).adapter = navPathAdapter
            (findViewById<RecyclerView>(R.id.rvNavPathList).adapter as NavPathAdapter).notifyDataSetChanged()

            val rlPasteDelete = customActionBar?.findViewById<RelativeLayout>(R.id.rlPasteDelete)
            // Tapping this area goes through the same fragment-first check as a back press.
            rlPasteDelete?.setOnClickListener {
                closeWithAd()
            }
        }
    }

    fun closeWithAd() {
        val currentFragment = supportFragmentManager.findFragmentById(R.id.fragmentContainer)
        // Nothing happens unless the fragment implements BackPressListener, so the activity cannot
        // be closed from here otherwise. finish() runs only through the ad callback, and that
        // callback fires only when the current activity is an AdsBaseActivity.
        if (currentFragment is BackPressListener) {
            // false: the fragment used the press (selection, search, folder up)
            if (!(currentFragment as BackPressListener).onBackPressed()) return
            App.getInstance().showAdThen { finish() }
        }
    }

    override fun onBackPressed() {
        closeWithAd()
    }

    /**
     * Back is intercepted on key down, and super.onKeyDown is skipped for it, so the default back
     * handling does not also run.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN) {
            when (keyCode) {
                KeyEvent.KEYCODE_BACK -> {
                    closeWithAd()
                    return false
                }
            }
        }
        return super.onKeyDown(keyCode, event)
    }
}
