/*
 * Click listener that steps the video preview pager back one page, first shutting down the current
 * fragment's player.
 */
package app.filebrowser.dialog

import android.view.View
import androidx.viewpager.widget.ViewPager
import com.velvatra.mlfilemanager.R
import com.velvatra.mlfilemanager.activity.PhotoVideoPreviewActivity

class PreviousPageClickListener(val fragment: VideoPreviewFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        // The player is paused, stopped, released and set to null before the page changes, so no
        // playback carries over to the previous page.
        fragment.pausePlayback()
        fragment.videoPlayer?.apply {
            stop(false)
            release()
        }
        fragment.videoPlayer = null
        // On page 0 nothing moves; from page 3 the pager goes to page 2.
        if ((fragment.activity as PhotoVideoPreviewActivity).findViewById<ViewPager>(R.id.videoPreview).currentItem > 0) {
            (fragment.activity as PhotoVideoPreviewActivity).findViewById<ViewPager>(R.id.videoPreview)?.apply {
                currentItem = (fragment.activity as PhotoVideoPreviewActivity).findViewById<ViewPager?>(R.id.videoPreview)?.let { it.currentItem - 1 } ?: 0
            }
        }
    }
}
