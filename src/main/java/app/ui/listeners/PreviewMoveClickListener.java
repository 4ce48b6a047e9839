/*
 * Click handler for move in the photo/video preview. Each click creates a new CopyMoveFolderDialog
 * bound to the activity and shows it through the support fragment manager.
 */
package app.ui.listeners;

import android.view.View;

import app.filebrowser.dialog.CopyMoveFolderDialog;

import com.velvatra.mlfilemanager.activity.PhotoVideoPreviewActivity;

import java.util.ArrayList;

public final class PreviewMoveClickListener implements View.OnClickListener {
    public final PhotoVideoPreviewActivity activity;
    
    @Override
    public final void onClick(View view) {

        PhotoVideoPreviewActivity activity = this.activity;
        int requestCode;
        requestCode = PhotoVideoPreviewActivity.REQUEST_CODE;

        // Opens CopyMoveFolderDialog with first argument 2 and an empty list.
        // PreviewCopyClickListener differs only by passing 1.
        CopyMoveFolderDialog
        .newInstance(2, new ArrayList<>(), activity)
        .show(
            activity.getSupportFragmentManager(), 
            "DialogListFragment"
        );
    }

    /**
     * The fragment tag is the same one the copy handler uses, so both dialogs are added under the
     * same name in the fragment manager.
     */
    public PreviewMoveClickListener(
        PhotoVideoPreviewActivity activity
    ) {
        this.activity = activity;
    }
}
