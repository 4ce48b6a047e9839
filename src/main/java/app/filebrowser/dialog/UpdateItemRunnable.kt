/*
 * Swaps the FileListFragment row at position for a new FileItem with only path set, then redraws
 * that row through FileListAdapter; a null position does nothing.
 */
package app.filebrowser.dialog

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.filelist.adapter.FileListAdapter
import app.model2.FileItem
import com.velvatra.mlfilemanager.R
import com.velvatra.mlfilemanager.fragments.FileListFragment

class UpdateItemRunnable (
    private val position: Int?,
    private val fileListFragment: FileListFragment,
    private val path: String
) : Runnable {
    override fun run() {
        if(position != null) {
            // Other fields of the old item are not carried over; if items is null this set is
            // skipped, yet the row is still notified.
            fileListFragment.items?.set(position, FileItem().also { it.path = path })
            if(fileListFragment.view?.findViewById<View>(R.id.rvItemsList) != null) {
                val recyclerView = fileListFragment.view?.findViewById<View>(R.id.rvItemsList) as RecyclerView
                (recyclerView.adapter as FileListAdapter).notifyItemChanged(position)
            }
        }
    }
}
