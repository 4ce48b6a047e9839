package app.ui.listeners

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

        // Closes the preview when the removals below leave no item.
        if (activity.items.size <= selectedPositions.size) {
            activity.finish()
        }

        // Remove selected items
        selectedPositions.forEach { position ->
            activity.items.removeAt(position)
            // The pagers show this same list, whichever of them is in use.
            activity.refreshPage()
        }

        for ((index, item) in activity.items.withIndex()) {
            val indexKey = "after_itemList_$index"
            val itemPath = item.path
        }
    }
}
