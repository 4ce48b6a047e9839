package app.filebrowser.dialog

import android.widget.TextView
import com.velvatra.mlfilemanager.R
import com.velvatra.mlfilemanager.activity.MainActivity
import h.x.s

/**
 * Writes "used / total" capacity text, but only while HomeFragment is the activity's current
 * fragment (and still attached: the sizes job may end after the user has left Home).
 */
class CapacityTextUpdater(
    val owner: HomeFragment,
    val usedSpace: Long,
    val totalSpace: Long
) : Runnable {
    override fun run() {
        val fragment = owner
        if ((fragment.activity as MainActivity?)?.currentFragment is HomeFragment) {
            try {
                // A missing view throws here; the exception is caught and logged so the runnable
                // does not crash.
                fragment.view?.findViewById<TextView>(R.id.tvISCapacity)!!.text =
                    (s.formatSize(usedSpace) + " / " + s.formatSize(
                        totalSpace
                    ))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
