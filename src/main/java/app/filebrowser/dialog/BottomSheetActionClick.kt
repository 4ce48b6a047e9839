/*
 * Handles a bottom sheet tap: the fragment's PhotoVideoPreviewActivity shows file info, then the
 * sheet is dismissed. The cast throws if the fragment is hosted elsewhere or detached.
 */
package app.filebrowser.dialog

import android.view.View
import com.velvatra.mlfilemanager.activity.PhotoVideoPreviewActivity
import com.google.android.material.bottomsheet.BottomSheetDialog

class BottomSheetActionClick(
    private val fragment : VideoPreviewFragment,
    private val bottomSheetDialog : BottomSheetDialog
    ) : View.OnClickListener {
    override fun onClick(v: View?) {
        val photoVideoActivity = fragment.activity as PhotoVideoPreviewActivity
        photoVideoActivity.showFileInfo()
        bottomSheetDialog.dismiss()
    }
}
