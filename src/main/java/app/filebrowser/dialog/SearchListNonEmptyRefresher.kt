/*
 * Runnable that refreshes the search results once they are non-empty. It rebinds the search list's
 * adapter when that list is in the view, and it hides the no-file message.
 */
package app.filebrowser.dialog

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.filelist.adapter.FileListAdapter
import com.velvatra.mlfilemanager.R

class SearchListNonEmptyRefresher(private val fragment: SearchFragment) : Runnable {
    override fun run() {
        // When the search list is absent, only the no-file message is hidden.
        if (fragment.view?.findViewById<View>(R.id.rvSearchList) != null) {
            val rv = fragment.view?.findViewById<RecyclerView>(R.id.rvSearchList) as RecyclerView
            val adapter = rv.adapter as FileListAdapter
            adapter.notifyDataSetChanged()
        }
        (fragment.view?.findViewById<TextView>(R.id.tvNoFileAvailbale) as TextView).visibility =
            android.view.View.GONE
    }
}
