/*
 * Builds a PopupMenu from the popup_menu resource, anchored to the clicked view. It hides the
 * share, delete, sorting, select-all and select-none items, then routes selections to a
 * PreviewMenuItemClickListener and shows the menu.
 */
package app.ui.listeners;

import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;

import com.velvatra.mlfilemanager.R;
import com.velvatra.mlfilemanager.activity.PhotoVideoPreviewActivity;

public final class PreviewPopupClickListener implements View.OnClickListener {
    public final PhotoVideoPreviewActivity activity;
    
    @Override
    public final void onClick(View view) {

        PhotoVideoPreviewActivity activity = this.activity;
        int requestCode;
        requestCode = PhotoVideoPreviewActivity.REQUEST_CODE;

        // A fresh menu is inflated on every click, so the hidden items have to be hidden again
        // each time.
        PopupMenu popup = new PopupMenu(activity, view);
        popup.getMenuInflater().inflate(R.menu.popup_menu, popup.getMenu());
        
        Menu menu = popup.getMenu();
        
        // findItem returns null for an id that is not in the menu, so each of these ids must exist
        // in popup_menu, or setVisible throws NullPointerException.
        menu.findItem(R.id.menu_share).setVisible(false);
        menu.findItem(R.id.menu_delete).setVisible(false);
        menu.findItem(R.id.menu_sorting).setVisible(false);
        menu.findItem(R.id.menu_select_all).setVisible(false);
        menu.findItem(R.id.menu_select_none).setVisible(false);

        popup.setOnMenuItemClickListener(new PreviewMenuItemClickListener(activity));
        popup.show();
    }

    public PreviewPopupClickListener(
        PhotoVideoPreviewActivity activity
    ) {
        this.activity = activity;
    }
}
