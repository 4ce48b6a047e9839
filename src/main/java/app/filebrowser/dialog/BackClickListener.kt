/*
 * Routes a tap on the details screen's back control to the host activity: MainActivity takes it as
 * a back step, FragmentViewActivity closes through closeWithAd.
 */
package app.filebrowser.dialog

import android.view.View
import com.velvatra.mlfilemanager.activity.FragmentViewActivity
import com.velvatra.mlfilemanager.activity.MainActivity

class BackClickListener(private val fragment: DetailsFragment) : View.OnClickListener {

    override fun onClick(p1: View?) {
        // A host of any other type matches neither branch, so the tap does nothing.
        when {
            fragment.context is MainActivity -> {
                (fragment.context as MainActivity).handleBack()
            }
            fragment.context is FragmentViewActivity -> {
                (fragment.context as FragmentViewActivity).closeWithAd()
            }
        }
    }
}
