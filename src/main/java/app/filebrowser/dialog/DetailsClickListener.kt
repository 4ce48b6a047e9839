/*
 * Click handler that has the hosting MainActivity swap in a new DetailsFragment under the tag
 * "DetailsFragment", passing false as the third argument.
 */
package app.filebrowser.dialog

import android.view.View
import com.velvatra.mlfilemanager.activity.MainActivity
import com.velvatra.mlfilemanager.fragments.FileListFragment

class DetailsClickListener(val fragment: FileListFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        (fragment.context as MainActivity?)!!.replaceFragment(
            DetailsFragment(),
            "DetailsFragment",
            false
        )
    }
}
