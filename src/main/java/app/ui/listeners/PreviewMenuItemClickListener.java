/*
 * Handles selections from the preview's popup menu. The file-info item calls showFileInfo, and the
 * open-with item calls openWith.
 */
package app.ui.listeners;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.velvatra.mlfilemanager.R;
import com.velvatra.mlfilemanager.activity.PhotoVideoPreviewActivity;

public final class PreviewMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    public final PhotoVideoPreviewActivity activity;
    
    @Override
    public final boolean onMenuItemClick(MenuItem item) {

        PhotoVideoPreviewActivity activity = this.activity;
        int requestCode;
        requestCode = PhotoVideoPreviewActivity.REQUEST_CODE;

        if (item.getItemId() == R.id.menu_file_info)
            activity.showFileInfo();
        else if (item.getItemId() == R.id.menu_open_with)
            activity.openWith();
        
        // It returns true for every item, including ones neither branch matches, so every
        // selection is reported as handled.
        return true;
    }

    public PreviewMenuItemClickListener(
        PhotoVideoPreviewActivity activity
    ) {
        this.activity = activity;
    }
}
