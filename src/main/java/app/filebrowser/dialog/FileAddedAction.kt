/*
 * Callback taking a success flag and a new file's path, which adds the file to a
 * FileListFragment's list, re-sorts that list and updates the RecyclerView, the item count and the
 * empty-state label. On failure it only shows a generic error toast, and only when the fragment
 * still has an activity.
 */
package app.filebrowser.dialog

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.filelist.adapter.FileListAdapter
import app.model2.FileItem
import app.fileutil.showToast
import app.fileutil.sortItems
import com.velvatra.mlfilemanager.R
import com.velvatra.mlfilemanager.fragments.FileListFragment
import java.util.ArrayList
import kotlin.jvm.internal.Lambda

class FileAddedAction(val fragment: FileListFragment) : Lambda<Unit>(2), Function2<Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?): Unit {
        // Both arguments arrive untyped, so a non-Boolean or non-String argument throws
        // ClassCastException here.
        val success = p1 as Boolean
        val path = p2 as String
        if (success) {
            // File was added successfully
            val items = fragment.items
            if (items != null) {
                val newItem = FileItem()
                // Only the path is set on the new item; its other fields stay as FileItem()
                // created them.
                newItem.path = path
                items.add(newItem)
            }
            // Re-sort the list
            val context = fragment.requireContext()
            val sortedItems = sortItems(context, fragment.items ?: ArrayList())
            val sortedList = (sortedItems as ArrayList<FileItem>)
            val arrayList = ArrayList<String?>()
            for (item in sortedList) {
                arrayList.add(item.path)
            }
            // This is the new path's position after sorting. For example, if the sort places b.txt
            // between a.txt and c.txt, the index is 1, and that index is passed to
            // notifyItemInserted.
            val newItemIndex = arrayList.indexOf(path)
            val currentItems = fragment.items
            // The list is refilled in place rather than replaced, so the fragment keeps the same
            // list object.
            currentItems?.clear()
            currentItems?.addAll(sortedItems)
            val adapter =
                fragment.view?.findViewById<RecyclerView>(R.id.rvItemsList)?.adapter as FileListAdapter
            adapter.notifyItemInserted(newItemIndex)
            fragment.updateItemCount(sortedList.size)
            val itemCount = fragment.items?.size ?: 0
            if (itemCount > 0) {
                (fragment.view?.findViewById<View>(R.id.tvNoFileAvailbale) as TextView).visibility =
                    View.GONE
            }
        } else {
            val activity = fragment.activity
            if (activity != null) {
                showToast(activity, fragment.getString(R.string.unknown_error_occurred))
            }
        }
        return Unit
    }
}
