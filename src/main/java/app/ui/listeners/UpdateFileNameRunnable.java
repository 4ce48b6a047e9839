/*
 * Runs on the UI thread after a rename. When the new name is non-empty, it replaces the entry at
 * position in the activity's items with a new FileItem whose path is that name, then refreshes the
 * page.
 */
package app.ui.listeners;

import app.model2.FileItem;

import com.velvatra.mlfilemanager.activity.PhotoVideoPreviewActivity;

public final class UpdateFileNameRunnable implements Runnable {

    public final int position;
    public final String name;
    public final PhotoVideoPreviewActivity activity;

    @Override
    public final void run() {
        int position = this.position;
        String name = this.name;
        PhotoVideoPreviewActivity activity = this.activity;
        // An empty result leaves the list and the page untouched. A null name throws
        // NullPointerException at length().
        if (name.length() != 0) {
            // A new FileItem replaces the old entry instead of editing it, so every field other
            // than path takes FileItem's default value.
            final FileItem fileItem = new FileItem();
            fileItem.path = name;
            // set requires 0 <= position < items.size(), otherwise it throws
            // IndexOutOfBoundsException.
            activity.items.set(position, fileItem);
            activity.refreshPage();
        }
    }

    public UpdateFileNameRunnable(int position, String name, PhotoVideoPreviewActivity activity) {
        this.position = position;
        this.name = name;
        this.activity = activity;
    }
}
