/*
 * Runs on the UI thread for CopyMoveFolderDialog, reloading the folder list and hiding the
 * empty-state text that FileListEmptyRunnable shows.
 */
package app.filebrowser.dialog

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.filelist.adapter.FileListAdapter
import com.velvatra.mlfilemanager.R

/** Refreshes the item list and hides the "no files" placeholder. */
class FileListRefreshRunnable(private val fragment: CopyMoveFolderDialog) : Runnable {

    /**
     * requireView throws if the dialog has no view, and the cast requires a FileListAdapter on the
     * list.
     */
    override fun run() {
        (fragment.requireView().findViewById<RecyclerView>(R.id.rvItemsList).adapter as FileListAdapter).notifyDataSetChanged()
        fragment.requireView().findViewById<TextView>(R.id.tvNoFileAvailbale).visibility = View.GONE
    }
}
