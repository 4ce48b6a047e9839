/*
 * Runnable for a search that found nothing: refreshes the search adapter if its list exists, then
 * shows the empty-results placeholder.
 */
package app.filebrowser.dialog

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velvatra.mlfilemanager.R
import app.filelist.adapter.FileListAdapter

class SearchListEmptyRefresher(val fragment: SearchFragment) : Runnable {
    override fun run() {
        // The list lookup uses the nullable view first, so a missing list skips the refresh
        // instead of throwing.
        if (fragment.view?.findViewById<View>(R.id.rvSearchList) != null) {
            fragment.requireView().findViewById<RecyclerView>(R.id.rvSearchList).adapter.let { adapter ->
                (adapter as FileListAdapter).notifyDataSetChanged()
            }
        }
        // This runs even when the list refresh was skipped.
        fragment.requireView().findViewById<TextView>(R.id.tvNoFileAvailbale).visibility = View.VISIBLE
    }
}
