/*
 * Moves the preview pager one page forward after stopping this fragment's video; the player is
 * paused, released and set to null, so the page left behind holds no player.
 */
package app.filebrowser.dialog

import android.view.View
import androidx.viewpager.widget.ViewPager
import com.velvatra.mlfilemanager.R
import com.velvatra.mlfilemanager.activity.PhotoVideoPreviewActivity

class NextPageClick(private val fragment: VideoPreviewFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.pausePlayback()
        if(fragment.videoPlayer != null) {
            fragment.videoPlayer?.playWhenReady = false
            fragment.videoPlayer?.release()
            fragment.videoPlayer = null

        }

        val photoVideoActivity = fragment.activity as PhotoVideoPreviewActivity
        val index = photoVideoActivity.findViewById<ViewPager>(R.id.videoPreview).currentItem
        // On the last of 5 items, index 4 passes the check and 5 is requested; ViewPager clamps it
        // back to 4.
        if (index <= photoVideoActivity.items.size - 1) {
            photoVideoActivity.findViewById<ViewPager>(R.id.videoPreview).currentItem += 1
        }
    }
}
