/*
 * Opens a RenameDialog for the item shown in a video preview and closes the bottom sheet that held
 * this option. It passes the item's path, and it passes the ViewPager's current index to
 * UpdateItemLambda together with the fragment. The host must be PhotoVideoPreviewActivity, or the
 * cast throws.
 */
package app.filebrowser.dialog

import android.view.View
import androidx.viewpager.widget.ViewPager
import app.dialogs.RenameDialog
import com.velvatra.mlfilemanager.R
import com.velvatra.mlfilemanager.activity.PhotoVideoPreviewActivity
import com.google.android.material.bottomsheet.BottomSheetDialog

class ItemOptionClickListener(
    private val previewFragment: VideoPreviewFragment,
    private val sheetDialog: BottomSheetDialog
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val currentItem: String? = this.previewFragment.currentItem?.path
        val currentActivity = this.previewFragment.activity as PhotoVideoPreviewActivity
        // The index is read from the ViewPager at click time, so it matches the page shown when
        // the option was tapped.
        val currentItemIndex = currentActivity.findViewById<ViewPager>(R.id.videoPreview).currentItem
        RenameDialog(currentActivity, currentItem.toString(), 0, 0, UpdateItemLambda(currentItemIndex, previewFragment), 12)
        this.sheetDialog.dismiss()
    }
}
