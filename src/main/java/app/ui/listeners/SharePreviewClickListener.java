/*
 * Share-button handler for the preview. It takes the item at the visible pager page from the
 * activity's items, puts that item's path in a one-element list and passes the list with the
 * activity to s.shareFiles.
 */
package app.ui.listeners;

import android.view.View;

import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import app.model2.FileItem;

import com.velvatra.mlfilemanager.R;
import com.velvatra.mlfilemanager.activity.PhotoVideoPreviewActivity;

import h.x.s;

import java.util.ArrayList;

public final class SharePreviewClickListener implements View.OnClickListener {
    public final PhotoVideoPreviewActivity activity;
    
    @Override
    public final void onClick(View view) {

        PhotoVideoPreviewActivity activity = this.activity;
        int requestCode;
        requestCode = PhotoVideoPreviewActivity.REQUEST_CODE;

        // Reads the current page from the pager in use: ViewPager2 for images, ViewPager for
        // videos. The index must be valid for items.
        FileItem file = activity
        .items
        .get(!activity.isImagePreview 
            ? ((ViewPager)activity.findViewById(R.id.videoPreview)).getCurrentItem() 
            : ((ViewPager2)activity.findViewById(R.id.imagePreview)).getCurrentItem()
        );
        
        // Example: with isImagePreview true and the ViewPager2 on page 3, items.get(3) is shared.
        // String.valueOf turns a null path into the text null instead of throwing.
        ArrayList<String> list = new ArrayList<>();
        list.add(String.valueOf(file.path));
        s.shareFiles(activity, list);
        
    }

    public SharePreviewClickListener(
        PhotoVideoPreviewActivity activity
    ) {
        this.activity = activity;
    }
}
