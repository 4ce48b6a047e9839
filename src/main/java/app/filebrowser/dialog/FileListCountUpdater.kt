/*
 * Runnable that, once a file list has new data, refreshes its RecyclerView adapter and the action
 * bar count label, then clears the fragment's loading flag. It first checks, in a way that depends
 * on the host activity, whether a FileListFragment is the screen showing. Which label gets the
 * count depends on actionType and isAllSelected.
 */
package app.filebrowser.dialog

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velvatra.mlfilemanager.R
import com.velvatra.mlfilemanager.activity.FragmentViewActivity
import com.velvatra.mlfilemanager.activity.MainActivity
import com.velvatra.mlfilemanager.fragments.FileListFragment
import app.filelist.adapter.FileListAdapter

class FileListCountUpdater(val fragment: FileListFragment) : Runnable {
    override fun run() {
        // FragmentViewActivity is checked by what fills fragmentContainer; any other context is
        // cast to MainActivity, so a third host type would throw here.
        val isFileListVisible = when (fragment.context) {
            is FragmentViewActivity -> (fragment.context as FragmentViewActivity).supportFragmentManager.findFragmentById(
                R.id.fragmentContainer
            ) is FileListFragment

            else -> (fragment.context as MainActivity).currentFragment is FileListFragment
        }
        if (isFileListVisible) {
            val adapter = fragment.requireView().findViewById<RecyclerView>(R.id.rvItemsList).adapter as FileListAdapter
            adapter.notifyDataSetChanged()
            // actionType 4 and 7 go through the same branch: with everything selected the count
            // goes to txt_selected_count, otherwise to imagesCount.
            if (fragment.actionType == 4) {
                if (fragment.isAllSelected) {
                    fragment.actionBarView?.findViewById<TextView?>(R.id.txt_selected_count)?.text = "${fragment.items?.size ?: 0} items"
                } else {
                    fragment.actionBarView?.findViewById<TextView?>(R.id.imagesCount)?.text = "${fragment.items?.size ?: 0} items"
                }
            } else if (fragment.actionType == 3) {
                if (!fragment.hasPendingState) {
                    h.x.s.z(MusicCountAction(fragment))
                }
            } else if (fragment.actionType == 7) {
                if (fragment.isAllSelected) {
                    fragment.actionBarView?.findViewById<TextView?>(R.id.txt_selected_count)?.text = "${fragment.items?.size ?: 0} items"
                } else {
                    fragment.actionBarView?.findViewById<TextView?>(R.id.imagesCount)?.text = "${fragment.items?.size ?: 0} items"
                }
            } else {
                // Every other actionType counts rows from the cursor, not items, and shows 0 when
                // there is no cursor.
                fragment.actionBarView?.findViewById<TextView?>(R.id.imagesCount)?.text = "${fragment.cursor?.count ?: 0} items"
            }
        }
        fragment.items?.size
        // Cleared even when the list is not showing, so loading does not stay set on a hidden
        // list.
        fragment.isLoading = false
    }
}
