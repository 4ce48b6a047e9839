package app.ui.listeners

import androidx.viewpager2.widget.ViewPager2
import app.filelist.adapter.PreviewAdapter
import com.velvatra.mlfilemanager.R
import com.velvatra.mlfilemanager.activity.PhotoVideoPreviewActivity

/**
 * Deletion callback for the photo/video preview. The Boolean argument is never read, so the same
 * removals run whatever value is passed.
 */
class PreviewDeleteAction(
    private val selectedPositions: ArrayList<Int>,
    private val activity: PhotoVideoPreviewActivity
) : (Boolean) -> Unit {

    override fun invoke(confirmed: Boolean) {
        for ((index, item) in activity.items.withIndex()) {
            val indexKey = "itemList_$index"
            val itemPath = item.path
        }

        // Closes the preview when the item list is already empty; this check runs before the
        // selected removals below.
        if (activity.items.size <= 0) {
            activity.finish()
        }

        // Remove selected items
        selectedPositions.forEach { position ->
            activity.items.removeAt(position)
            // Each position is removed from both the activity list and the adapter list, keeping
            // the two lists aligned.
            val adapter = activity.findViewById<ViewPager2>(R.id.imagePreview).adapter as PreviewAdapter
            adapter.items.removeAt(position) // Remove the item at the selected position
            adapter.notifyItemRangeChanged(position, adapter.items.size)
            adapter.notifyDataSetChanged() // Notify the adapter of the data change
        }

        for ((index, item) in activity.items.withIndex()) {
            val indexKey = "after_itemList_$index"
            val itemPath = item.path
        }
    }
}
