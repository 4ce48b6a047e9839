/*
 * Finishes the hosting PhotoVideoPreviewActivity on click; any other host activity makes the cast
 * throw.
 */
package app.filebrowser.dialog

import android.view.View
import com.velvatra.mlfilemanager.activity.PhotoVideoPreviewActivity

class FinishActivityListener(private val host: PreviewFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        (this.host.activity as PhotoVideoPreviewActivity).finish()
    }
}
