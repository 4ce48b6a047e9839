/*
 * Runnable that refreshes the fragment's file list once it has become empty. It rebinds the list
 * adapter, shows the item count in the action bar and reveals the no-file message.
 */
package app.filebrowser.dialog

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.filelist.adapter.FileListAdapter
import com.velvatra.mlfilemanager.R
import com.velvatra.mlfilemanager.fragments.FileListFragment

class FileListEmptyRefresher(private val fragment: FileListFragment) : Runnable {
    override fun run() {
        val rv = fragment.view?.findViewById<RecyclerView>(R.id.rvItemsList) as RecyclerView
        val adapter = rv.adapter as FileListAdapter
        adapter.notifyDataSetChanged()
        val imagesCount = fragment.actionBarView?.findViewById<TextView>(R.id.imagesCount)
        // With items null the label reads "0 items", and the label is set only when the action bar
        // holds that TextView.
        imagesCount?.let { imagesCount.text = "${fragment.items?.size ?: 0} items" }
        (fragment.view?.findViewById<TextView>(R.id.tvNoFileAvailbale) as TextView).visibility =
            android.view.View.VISIBLE
    }
}
