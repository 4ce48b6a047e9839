package app.filebrowser.dialog

import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.filelist.adapter.FileListAdapter
import com.velvatra.mlfilemanager.R
import com.velvatra.mlfilemanager.fragments.FileListFragment

/** Refreshes the item list, shows the "no files" placeholder when it is empty and hides the loader. */
class FileListRefresher(private val fragment: FileListFragment) : Runnable {

    override fun run() {
        (fragment.requireView().findViewById<RecyclerView>(R.id.rvItemsList).adapter as FileListAdapter).notifyDataSetChanged()
        // A null item list counts as empty. 0 is View.VISIBLE and 8 is View.GONE.
        if (fragment.noSearchResults && (fragment.items?.size ?: 0) <= 0) {
            fragment.requireView().findViewById<TextView>(R.id.tvNoFileAvailbale).visibility = 0
        }
        // The loader is hidden whether or not results were found.
        fragment.requireView().findViewById<RelativeLayout>(R.id.linLoader).visibility = 8
    }
}
