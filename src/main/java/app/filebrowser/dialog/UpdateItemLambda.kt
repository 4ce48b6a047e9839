/*
 * Callback that takes a new image path: a non-empty path replaces the activity's item at index
 * with a new FileItem. The fragment's current item gets the path in every case, an empty one too.
 */
package app.filebrowser.dialog

import com.velvatra.mlfilemanager.activity.PhotoVideoPreviewActivity
import app.model2.FileItem

class UpdateItemLambda(val index: Int, val fragment: VideoPreviewFragment) : (String) -> Unit {
    override fun invoke(imagePath: String) {
        if (imagePath.isNotEmpty()) {
            (fragment.activity as PhotoVideoPreviewActivity).items[index] = FileItem().apply { path = imagePath }
        }
        fragment.currentItem?.path = imagePath
    }
}
