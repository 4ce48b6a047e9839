/*
 * Toggles the activity's linOptions and linOptionsFooter bars together on each image tap:
 * optionsShown false makes both VISIBLE and flips it to true, while true hides both with GONE and
 * flips it to false.
 */
package app.filebrowser.dialog

import android.view.View
import android.widget.RelativeLayout
import com.velvatra.mlfilemanager.R
import com.velvatra.mlfilemanager.activity.PhotoVideoPreviewActivity

class PreviewToggleClick(private val previewFragment: PreviewFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val activity = previewFragment.activity as PhotoVideoPreviewActivity
        val dim = activity.optionsShown
        activity.findViewById<RelativeLayout>(R.id.linOptions).visibility = if(!dim) View.VISIBLE else View.GONE
        activity.findViewById<RelativeLayout>(R.id.linOptionsFooter).visibility = if(dim) View.GONE else View.VISIBLE
        activity.optionsShown = !activity.optionsShown
    }
}
