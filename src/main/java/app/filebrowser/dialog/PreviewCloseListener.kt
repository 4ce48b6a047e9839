/*
 * Click handler that pauses the video preview's playback before finishing its host activity, which
 * must be a PhotoVideoPreviewActivity.
 */
package app.filebrowser.dialog

import android.view.View
import com.velvatra.mlfilemanager.activity.PhotoVideoPreviewActivity

class PreviewCloseListener(private val preview: VideoPreviewFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        preview.pausePlayback()
        val photoPreviewActivity = preview.activity as PhotoVideoPreviewActivity
        photoPreviewActivity.finish()
    }
}
