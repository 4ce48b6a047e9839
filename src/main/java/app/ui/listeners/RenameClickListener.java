/*
 * Rename-row handler for the preview bottom sheet. It captures the current file's path and
 * position, opens a RenameDialog for that path with a RenameResultLambda tied to that position,
 * and dismisses the sheet.
 */
package app.ui.listeners;

import android.view.View;

import app.dialogs.RenameDialog;

import com.velvatra.mlfilemanager.activity.PhotoVideoPreviewActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class RenameClickListener implements View.OnClickListener {

    public final PhotoVideoPreviewActivity activity;
    public final BottomSheetDialog bottomSheet;

    @Override
    public final void onClick(View view) {

        PhotoVideoPreviewActivity activity = this.activity;
        BottomSheetDialog bottomSheet = this.bottomSheet;
        int requestCode;
        requestCode = PhotoVideoPreviewActivity.REQUEST_CODE;

        String path = activity.getCurrentFile().path;
        // The position is read now, so the rename result is written back to the slot that was
        // current at click time, even if the pager has moved since.
        int position = activity.getCurrentPosition();
        // String.valueOf turns a null path into the text null. The dialog object is not kept here.
        new RenameDialog(activity, String.valueOf(path), 0, 0, new RenameResultLambda(
            activity, 
            position
        ), 12);
        bottomSheet.dismiss();
    }

    public RenameClickListener(
        PhotoVideoPreviewActivity activity,
        BottomSheetDialog bottomSheet
    ) {
        this.activity = activity;
        this.bottomSheet = bottomSheet;
    }
}
