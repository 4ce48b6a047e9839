/*
 * Click handler for the open-with row of the preview's bottom sheet. It calls the activity's
 * openWith, then dismisses the sheet it was built with.
 */
package app.ui.listeners;

import android.view.View;

import com.velvatra.mlfilemanager.activity.PhotoVideoPreviewActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class OpenWithClickListener implements View.OnClickListener {
    public final PhotoVideoPreviewActivity activity;
    public final BottomSheetDialog bottomSheet;
    
    @Override
    public final void onClick(View view) {

        PhotoVideoPreviewActivity activity = this.activity;
        BottomSheetDialog bottomSheet = this.bottomSheet;
        int requestCode;
        requestCode = PhotoVideoPreviewActivity.REQUEST_CODE;

        // As in FileInfoClickListener, the action starts first and the sheet is dismissed
        // afterwards, even when openWith opens another screen.
        activity.openWith();
        bottomSheet.dismiss();
    }

    public OpenWithClickListener(
        PhotoVideoPreviewActivity activity,
        BottomSheetDialog bottomSheet
    ) {
        this.activity = activity;
        this.bottomSheet = bottomSheet;
    }
}
