package app.filebrowser.dialog

import com.velvatra.mlfilemanager.activity.MainActivity

/** Runs the supplied [callBack] only while the host [MainActivity] is still showing a [DetailsFragment]. */
class FragmentCallbackRunnable(
    private val fragment: DetailsFragment,
    private val callBack: () -> Unit
) : Runnable {

    override fun run() {
        val ctx = fragment.context
        // Requires the fragment to be attached to a MainActivity; otherwise this cast throws.
        val mainActivity = ctx as MainActivity
        val currentFragment = mainActivity.currentFragment
        // Skips the callback if the user has moved to another screen in the meantime.
        if (currentFragment is DetailsFragment) {
            try {
                callBack()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
