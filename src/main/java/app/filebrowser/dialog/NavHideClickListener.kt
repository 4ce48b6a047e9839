/*
 * Click handler on HomeFragment. Without storage permission it calls s.Q0 with the activity and 1
 * and stops; otherwise it hides MainActivity's bottom navigation and runs ShowSearchAction through
 * ensurePermissionThen.
 */
package app.filebrowser.dialog

import android.view.View
import app.ui.listeners.ShowSearchAction
import app.fileutil.hasStoragePermission
import com.velvatra.mlfilemanager.R
import com.velvatra.mlfilemanager.activity.MainActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import h.x.s

class NavHideClickListener(val owner: HomeFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        val fragment = owner
        val context = fragment.context
        // A null context skips this check and falls through to the MainActivity test, which then
        // does nothing.
        if (context != null && !hasStoragePermission(context)) {
            s.Q0(fragment.context as MainActivity, 1)
            return
        }
        if (fragment.context is MainActivity) {
            val mainActivity = fragment.context as MainActivity
            mainActivity.findViewById<BottomNavigationView>(R.id.bottom_navigation).visibility = View.GONE
            mainActivity.ensurePermissionThen(true, ShowSearchAction(mainActivity))
        }
    }
}
