package com.velvatra.mlfilemanager.activity

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import app.fileutil.hasStoragePermission
import app.promotion.AdsBaseActivity
import app.ui.listeners.PermissionClickListener
import app.ui.listeners.PermissionCloseClickListener
import app.ui.listeners.StartMainLambda
import com.velvatra.mlfilemanager.App
import com.velvatra.mlfilemanager.R

/**
 * Shown by goToMainScreen when storage access is missing. Its button asks for access; once access
 * is granted (permission result, or back from the settings screen) MainActivity opens, after the
 * interstitial where one is loaded. Close shows the ad and then leaves.
 */
class PermissionActivity : AdsBaseActivity() {
    /**
     * Read and write access are asked for together.
     */
    @JvmField val permissions = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    private var mainStarted = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_permission)
        findViewById<View>(R.id.btnAllowPermission).setOnClickListener(PermissionClickListener(this))
        findViewById<View>(R.id.btnPermissionClose).setOnClickListener(PermissionCloseClickListener(this))
    }

    override fun onResume() {
        super.onResume()
        // Registered on every resume so App.showAdThen runs through this screen.
        App.getInstance().currentActivity = this
        // back from the all-files access screen
        if (hasStoragePermission(this)) startMain()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An interrupted request comes back with empty arrays. Main opens only when every
        // permission was granted.
        if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) startMain()
    }

    /** Once only: the result and the resume that follows it both land here. */
    private fun startMain() {
        if (mainStarted) return
        // Set before the ad, so a resume during it returns early.
        mainStarted = true
        // The ad comes first and StartMainLambda runs after it.
        App.getInstance().showAdThen { StartMainLambda(this).invoke() }
    }

    companion object {
        const val REQUEST_CODE = 1
    }
}
