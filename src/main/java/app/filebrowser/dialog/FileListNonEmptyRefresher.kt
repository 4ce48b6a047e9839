/*
 * Runnable for a file list that has items: refreshes the adapter, shows the items count in the
 * action bar, and hides the empty-list placeholder. The cast fails if the adapter is not a
 * FileListAdapter.
 */
package app.filebrowser.dialog

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velvatra.mlfilemanager.R
import com.velvatra.mlfilemanager.fragments.FileListFragment
import app.filelist.adapter.FileListAdapter

class FileListNonEmptyRefresher(val fragment: FileListFragment) : Runnable {
    override fun run() {
        fragment.requireView().findViewById<RecyclerView>(R.id.rvItemsList).adapter.let { adapter ->
            (adapter as FileListAdapter).notifyDataSetChanged()
            fragment.actionBarView?.findViewById<TextView?>(R.id.imagesCount)?.text = "${fragment.items?.size ?: 0} items"
            // The placeholder is hidden on every run, which assumes the list is no longer empty.
            fragment.requireView().findViewById<TextView>(R.id.tvNoFileAvailbale).visibility = View.GONE
        }
    }
}
