/*
 * Click handler for copy in the photo/video preview. It builds a CopyMoveFolderDialog with an
 * empty list and the activity, and shows it through the activity's support fragment manager.
 */
package app.ui.listeners;

import android.view.View;

import app.filebrowser.dialog.CopyMoveFolderDialog;

import com.velvatra.mlfilemanager.activity.PhotoVideoPreviewActivity;

import java.util.ArrayList;

public final class PreviewCopyClickListener implements View.OnClickListener {
    public final PhotoVideoPreviewActivity activity;
    
    @Override
    public final void onClick(View view) {

        PhotoVideoPreviewActivity activity = this.activity;
        int requestCode;
        requestCode = PhotoVideoPreviewActivity.REQUEST_CODE;

        // Same dialog as PreviewMoveClickListener but with first argument 1. Both use the
        // fragment tag "DialogListFragment".
        CopyMoveFolderDialog
        .newInstance(1, new ArrayList<>(), activity)
        .show(
            activity.getSupportFragmentManager(), 
            "DialogListFragment"
        );
    }

    /**
     * Only the activity is held. A new dialog is created on each click, so no dialog state carries
     * from one click to the next.
     */
    public PreviewCopyClickListener(
        PhotoVideoPreviewActivity activity
    ) {
        this.activity = activity;
    }
}
