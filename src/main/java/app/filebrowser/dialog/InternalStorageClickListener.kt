/*
 * Click handler for internal storage on HomeFragment. With storage permission it asks MainActivity
 * to run ShowFileListAction via ensurePermissionThen(true, …); otherwise it calls s.Q0 with the
 * activity and 1.
 */
package app.filebrowser.dialog

import android.view.View
import app.ui.listeners.ShowFileListAction
import app.fileutil.hasStoragePermission
import com.velvatra.mlfilemanager.activity.MainActivity
import h.x.s

class InternalStorageClickListener(val owner: HomeFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        val fragment = owner
        if (hasStoragePermission(fragment.requireContext())) {
            val mainActivity = (fragment.context as MainActivity?)!!
            mainActivity.ensurePermissionThen(true, ShowFileListAction(mainActivity))
        } else {
            s.Q0(fragment.context as MainActivity, 1)
        }
    }
}
