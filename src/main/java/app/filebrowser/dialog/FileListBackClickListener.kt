/*
 * Routes a back tap by host type: a FragmentViewActivity closes via closeWithAd, and any other
 * context is cast to MainActivity for handleBack, so any other host or a detached fragment throws.
 */
package app.filebrowser.dialog

import android.view.View
import com.velvatra.mlfilemanager.activity.FragmentViewActivity
import com.velvatra.mlfilemanager.activity.MainActivity
import com.velvatra.mlfilemanager.fragments.FileListFragment

class FileListBackClickListener(private val fragment: FileListFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        if(fragment.context is FragmentViewActivity) {
            val context = fragment.context as FragmentViewActivity
            context.closeWithAd()
        }
        else {
            val context = fragment.context as MainActivity
            context.handleBack()
        }
    }
}
