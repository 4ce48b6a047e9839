/*
 * Click handler for delete in the photo/video preview. It wraps the current file's path and the
 * activity in a DeleteConfirmLambda and hands that function to s.z.
 */
package app.ui.listeners;

import android.view.View;

import com.velvatra.mlfilemanager.activity.PhotoVideoPreviewActivity;

import h.x.s;

public final class DeleteClickListener implements View.OnClickListener {

    public final PhotoVideoPreviewActivity activity;
    
    @Override
    public final void onClick(View view) {

        PhotoVideoPreviewActivity activity = this.activity;
        int requestCode;
        requestCode = PhotoVideoPreviewActivity.REQUEST_CODE;

        String.valueOf(activity.getCurrentPosition());
        // getCurrentFile() is read at click time, so the lambda captures the path of whichever
        // file is showing when the button is pressed.
        s.z(
            new DeleteConfirmLambda(
                activity
                .getCurrentFile()
                .path, 
                activity
            )
        );
    }

    public DeleteClickListener(
        PhotoVideoPreviewActivity activity
    ) {
        this.activity = activity;
    }
}
