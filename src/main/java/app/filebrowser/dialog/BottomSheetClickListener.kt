/*
 * Hands a click on the bottom sheet to the hosting preview activity's openWith, then dismisses the
 * sheet; the fragment must sit in a PhotoVideoPreviewActivity or the cast fails.
 */
package app.filebrowser.dialog

import android.view.View
import com.velvatra.mlfilemanager.activity.PhotoVideoPreviewActivity
import com.google.android.material.bottomsheet.BottomSheetDialog

class BottomSheetClickListener(
    val fragment: VideoPreviewFragment,
    val bottomSheet: BottomSheetDialog
) : View.OnClickListener {
    override fun onClick(v: View) {
        (fragment.activity as PhotoVideoPreviewActivity).openWith()
        bottomSheet.dismiss()
    }
}
