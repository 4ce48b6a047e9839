package com.velvatra.mlfilemanager.activity

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.config.BackPressListener
import app.filebrowser.dialog.HomeFragment
import app.fileutil.hasStoragePermission
import app.fileutil.isNetworkAvailable
import app.model2.PathCrumb
import app.promotion.AdsBaseActivity
import app.promotion.AdsConfig
import app.promotion.AdsManager
import app.ui.listeners.ExitAdCallback
import app.ui.listeners.ExitAppClickListener
import app.ui.listeners.ExitCancelClickListener
import app.ui.listeners.InterstitialAdListener
import app.ui.listeners.InterstitialLoadRunnable
import app.ui.listeners.MainNavPathListListener
import app.ui.listeners.MainNavigationListener
import app.ui.listeners.MainNavigationReselectListener
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.velvatra.mlfilemanager.App
import com.velvatra.mlfilemanager.R
import com.velvatra.mlfilemanager.adapter.NavPathAdapter
import h.x.s
import io.realm.Realm

/**
 * The main screen: the action bar (each fragment sets its custom_actionbar view), the breadcrumb
 * bar, the content frame and the bottom navigation (Home, Files, Recents, Settings). Back on Home
 * shows the exit ad, where one is loaded, then the exit dialog.
 */
class MainActivity : AdsBaseActivity() {
    /** The breadcrumbs of the internal-storage list; the adapter of rvNavPathList shows this list. */
    @JvmField var navPathList: MutableList<PathCrumb> = ArrayList()
    /**
     * Another name for navPathList, the same list object.
     */
    val pathCrumbs: MutableList<PathCrumb> get() = navPathList
    /** The exit interstitial, loaded by handleAdPlacement. */
    @JvmField var interstitialAd: InterstitialAd? = null
    /**
     * Set when a load starts, so handleAdPlacement never starts a second one.
     */
    @JvmField var exitAdRequested = false
    /** A house ad for the exit, shown when no interstitial is loaded. */
    @JvmField var adManager2: AdsManager? = null
    /**
     * Made on first use, then the same dialog and its listeners are reused.
     */
    val exitDialog: Dialog by lazy { createExitDialog() }
    /**
     * Looked up on every access.
     */
    val rvNavPathList: RecyclerView get() = findViewById(R.id.rvNavPathList)
    val currentFragment: Fragment? get() = supportFragmentManager.findFragmentById(R.id.contentFrame)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        realm = Realm.getDefaultInstance()
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayShowCustomEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        rvNavPathList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        rvNavPathList.adapter = NavPathAdapter(this, navPathList, MainNavPathListListener(this))
        val nav = findViewById<BottomNavigationView>(R.id.bottom_navigation)
        nav.setOnNavigationItemSelectedListener(MainNavigationListener(this))
        nav.setOnNavigationItemReselectedListener(MainNavigationReselectListener(this))

        // The exit ad starts loading when the screen opens, so it can be ready when back is
        // pressed on Home.
        handleAdPlacement(AdsConfig.getAlternativeIds(this, "exit_full_screen"), "exit_full_screen")
        // After recreation the fragment manager restores the shown fragment, so Home is added only
        // on a first start.
        if (savedInstanceState == null) showHome()
    }

    override fun onResume() {
        super.onResume()
        // App.showAdThen shows its ads over the current activity
        App.getInstance().currentActivity = this
    }

    /** Shows the fragment in the content frame; showNavPath shows the breadcrumb bar from the storage root. */
    fun replaceFragment(fragment: Fragment, tag: String, showNavPath: Boolean) {
        // Cleared first, so the bar starts from the root crumb or from nothing.
        navPathList.clear()
        if (showNavPath) {
            navPathList.add(PathCrumb().apply { key = getString(R.string.internal_storage); value = "/storage/emulated/0/" })
        }
        findViewById<View>(R.id.linNavView).visibility = if (showNavPath) View.VISIBLE else View.GONE
        rvNavPathList.adapter?.notifyDataSetChanged()
        // a fragment that wants the up arrow (DetailsFragment) turns it on again
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        // commit() runs later, so currentFragment returns the old fragment until then.
        supportFragmentManager.beginTransaction().replace(R.id.contentFrame, fragment, tag).commit()
    }

    fun showHome() {
        // checked directly: selecting it would call the listeners again
        findViewById<BottomNavigationView>(R.id.bottom_navigation).menu.findItem(R.id.menuHome).isChecked = true
        replaceFragment(HomeFragment(), "HomeFragment", false)
    }

    fun showHomeFragment() = showHome()

    /** Runs the action (after the ad when showAd is set) once storage access is held; asks for it otherwise. */
    fun ensurePermissionThen(showAd: Boolean, action: () -> Any?) {
        // Without storage access the action does not run here. It is neither kept nor retried.
        if (!hasStoragePermission(this)) s.Q0(this, 1)
        else if (showAd) App.getInstance().showAdThen { action() }
        else action()
    }

    fun openSection(showAd: Boolean, action: () -> Any?) = ensurePermissionThen(showAd, action)

    /** Appends crumbs (a folder opened in the list) and redraws the bar; refreshOnly redraws a list changed in place. */
    fun updateNavPath(crumbs: List<PathCrumb>?, refreshOnly: Boolean) {
        if (!refreshOnly && crumbs != null) navPathList.addAll(crumbs)
        rvNavPathList.adapter?.notifyDataSetChanged()
        // Keeps the deepest folder in view.
        rvNavPathList.scrollToPosition(navPathList.size - 1)
    }

    fun updatePathBar(crumbs: List<PathCrumb>?, refreshOnly: Boolean) = updateNavPath(crumbs, refreshOnly)

    /** Back: the fragment's own step first (false = it handled it), then Home, and on Home the exit. */
    fun handleBack() {
        val fragment = currentFragment
        // false means the fragment handled back itself.
        if (fragment is BackPressListener && !fragment.onBackPressed()) return
        if (fragment is HomeFragment) showExitAd { showExitDialog() } else showHome()
    }

    override fun onBackPressed() = handleBack()

    /** The action bar's up arrow goes back as the back key does. */
    override fun onSupportNavigateUp(): Boolean {
        handleBack()
        return true
    }

    private fun createExitDialog(): Dialog {
        val dialog = Dialog(this)
        dialog.setContentView(R.layout.dialog_exit)
        dialog.findViewById<View>(R.id.btnExitApp).setOnClickListener(ExitAppClickListener(this))
        dialog.findViewById<View>(R.id.btnExitCancel).setOnClickListener(ExitCancelClickListener(this))
        return dialog
    }

    fun showExitDialog() {
        exitDialog.show()
        // The native ad is filled again each time the dialog opens.
        loadNativeAds(exitDialog.findViewById<LinearLayout>(R.id.layoutExitNativeAd), true)
    }

    /** Shows the exit interstitial, else the exit house ad, then runs onDone; with neither, runs it at once. */
    fun showExitAd(onDone: () -> Unit) {
        val ad = interstitialAd
        val house = adManager2
        if (ad != null) {
            // The callback is set before show, so the dismissal reaches onDone.
            ad.fullScreenContentCallback = ExitAdCallback(onDone, this)
            ad.show(this)
        } else if (house != null && house.isReady) {
            house.adsListener = InterstitialAdListener(this, onDone)
            house.showAds()
        } else {
            // With no ad, for example the dialog opens at once.
            onDone()
        }
    }

    /** Loads the exit interstitial from the placement's ids [kind, unit id, name]; one load at a time. */
    fun handleAdPlacement(list: ArrayList<String>, placementName: String) {
        // list[0] throws on an empty list. Only "google" placements load here, and only while no
        // ad is loaded or requested and the network is up.
        if (list[0] == "google" && interstitialAd == null && !exitAdRequested && isNetworkAvailable(this)) {
            exitAdRequested = true
            // runOnUiThread runs the load at once when already on the UI thread.
            runOnUiThread(InterstitialLoadRunnable(this, list, placementName))
        }
    }
}
