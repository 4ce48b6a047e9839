/*
 * Runs on the UI thread after a search to bring SearchFragment's list view in line with its
 * searchResults.
 */
package app.filebrowser.dialog

import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.filelist.adapter.FileListAdapter
import com.velvatra.mlfilemanager.R

/** Refreshes the search list, shows the "no files" placeholder when nothing was found and hides the loader. */
class SearchListUpdater(private val fragment: SearchFragment) : Runnable {

    override fun run() {
        if (fragment.requireView().findViewById<RecyclerView>(R.id.rvSearchList) != null) {
            (fragment.requireView().findViewById<RecyclerView>(R.id.rvSearchList).adapter as FileListAdapter).notifyDataSetChanged()
        }
        // The placeholder needs both the noSearchResults flag and an empty list; for example, the
        // flag set with 2 results leaves the placeholder untouched.
        if (fragment.noSearchResults && fragment.searchResults.size <= 0) {
            // The value 0 is View.VISIBLE and 8 is View.GONE, so the loader below is hidden
            // whatever the search found.
            fragment.requireView().findViewById<TextView>(R.id.tvNoFileAvailbale).visibility = 0
        }
        fragment.requireView().findViewById<RelativeLayout>(R.id.linLoader).visibility = 8
    }
}
