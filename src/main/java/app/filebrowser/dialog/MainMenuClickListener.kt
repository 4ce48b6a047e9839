/*
 * Treats a tap as a back step in the MainActivity that hosts the SettingsFragment.
 */
package app.filebrowser.dialog

import android.view.View
import com.velvatra.mlfilemanager.activity.MainActivity

class MainMenuClickListener(private val fragment: SettingsFragment) : View.OnClickListener {

    override fun onClick(p1: View?) {
        (fragment.context as MainActivity).handleBack()
    }

}
