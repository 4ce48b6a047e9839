/*
 * Writes the cached per-category sizes into the home screen's six size labels on the thread it
 * runs on. HomeFragment.loadStorageStats posts it to the UI thread.
 */
package app.filebrowser.dialog

import android.widget.TextView
import com.velvatra.mlfilemanager.R
import com.velvatra.mlfilemanager.activity.MainActivity
import h.x.s

/**
 * The sizes are fixed when the updater is built, so a later change to the preferences does not
 * reach an updater that is already queued.
 */
class StorageSizeUpdater(
    private val fragment: HomeFragment,
    private val imageSize: Long?,
    private val videoSize: Long?,
    private val musicSize: Long?,
    private val documentsSize: Long?,
    private val downloadSize: Long?,
    private val appsSize: Long?
) : Runnable {
    override fun run() {
        // Labels are written only while the home fragment is the current one (and still attached).
        if (((this.fragment.context as MainActivity?)?.currentFragment is HomeFragment)) {
            // requireView throws once the fragment's view is gone. The catch then prints the
            // error, and every label not yet written keeps its old text.
            try {
                // A null or zero size gives an empty label rather than a formatted zero. Any other
                // value is shown as the text s.formatSize returns.
                this.fragment.requireView().findViewById<TextView>(R.id.tvImageSize).text =
                    if (this.imageSize != null && this.imageSize != 0L) s.formatSize(this.imageSize) else ""
                this.fragment.requireView().findViewById<TextView>(R.id.tvVideoSize)
                    .text = if (this.videoSize != null && this.videoSize != 0L) s.formatSize(this.videoSize) else ""
                this.fragment.requireView().findViewById<TextView>(R.id.tvMusicSize)
                    .text = if (this.musicSize != null && this.musicSize != 0L) s.formatSize(this.musicSize) else ""
                this.fragment.requireView().findViewById<TextView>(R.id.tvDocumentsSize)
                    .text =
                    if (this.documentsSize != null && this.documentsSize != 0L) s.formatSize(this.documentsSize) else ""
                this.fragment.requireView().findViewById<TextView>(R.id.tvDownloadSize)
                    .text =
                    if (this.downloadSize != null && this.downloadSize != 0L) s.formatSize(this.downloadSize) else ""
                this.fragment.requireView().findViewById<TextView>(R.id.tvAppsSize).text =
                    if (this.appsSize != null && this.appsSize != 0L) s.formatSize(this.appsSize) else ""
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }
}
