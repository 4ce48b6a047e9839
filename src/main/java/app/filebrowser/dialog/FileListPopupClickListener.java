/*
 * Builds and shows the file list's overflow popup menu, anchored to the clicked view. It counts
 * the selected items in the fragment's list, takes the path of the first selected one, and uses
 * that count and the fragment's actionType to show, hide or enable menu entries. The count and
 * path are placed in Ref holders and handed to FileMenuItemClickListener, which acts on the entry
 * the user picks.
 */
package app.filebrowser.dialog;

import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;

import app.model2.FileItem;
import com.velvatra.mlfilemanager.R;
import com.velvatra.mlfilemanager.fragments.FileListFragment;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class FileListPopupClickListener implements View.OnClickListener {
    public final FileListFragment fragment;

    public FileListPopupClickListener(FileListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        FileListFragment fragment = this.fragment;
        int flagNone = FileListFragment.FLAG_NONE;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        PopupMenu popup = new PopupMenu(fragment.getContext(), view);
        popup.getMenuInflater().inflate(R.menu.popup_menu, popup.getMenu());
        Menu popupMenu = popup.getMenu();
        Intrinsics.checkNotNullExpressionValue(popupMenu, "popup.menu");
        // Ref holders let the menu listener read the count and path computed here.
        Ref.IntRef selectedCount = new Ref.IntRef();
        boolean allSelected = false;
        Iterable items = fragment.items;
        int count = 0;
        // A null list counts as zero selected.
        if (items != null) {
            ArrayList list = new ArrayList<>();

            for (Object element : items) {
                Object item = element;
                if (((FileItem) item).selected) {
                    list.add(element);
                }
            }
            count = list.size();
        }
        selectedCount.element = count;
        Ref.ObjectRef selectedPathRef = new Ref.ObjectRef<>();
        String path = null;
        // The list is filtered a second time to get the first selected item; with no selection the
        // path stays null.
        if (selectedCount.element >= 1) {
            Iterable items2 = fragment.items;
            if (items2 != null) {
                ArrayList list = new ArrayList<>();

                for (Object element : items2) {
                    Object item = element;
                    if (((FileItem) item).selected) {
                        list.add(element);
                    }
                }
                FileItem fileItem = (FileItem) list.get(0);
                if (fileItem != null) {
                    path = fileItem.path;
                }
            }
        }
        selectedPathRef.element = path;
        List<FileItem> itemList = fragment.items;
        // Compares the list size with the selected count, so a null or empty list with nothing
        // selected counts as all selected, which disables Select all.
        if ((itemList == null ? 0 : itemList.size()) == selectedCount.element) {
            allSelected = true;
        }
        // New folder is offered only when actionType is 8.
        popupMenu.findItem(R.id.menu_create_new_folder).setVisible(
                fragment.actionType == 8);
        // Share, delete, file info, open with, copy to and move to are hidden unconditionally, so
        // their handlers cannot be reached from this menu.
        popupMenu.findItem(R.id.menu_share).setVisible(false);
        popupMenu.findItem(R.id.menu_delete).setVisible(false);
        popupMenu.findItem(R.id.menu_file_info).setVisible(false);
        popupMenu.findItem(R.id.menu_open_with).setVisible(false);
        popupMenu.findItem(R.id.menu_select_all).setEnabled(
                !allSelected);
        // Select none is enabled only when at least one item is selected.
        popupMenu.findItem(R.id.menu_select_none).setEnabled(
                selectedCount.element > 0);
        popupMenu.findItem(R.id.menu_copy_to).setVisible(false);
        popupMenu.findItem(R.id.menu_move_to).setVisible(false);
        // Sorting shows only with nothing selected, and is hidden whenever actionType is 7.
        popupMenu.findItem(R.id.menu_sorting).setVisible(
                selectedCount.element <= 0);
        if (fragment.actionType == 7) popupMenu.findItem(R.id.menu_sorting).setVisible(
                false);
        popup.setOnMenuItemClickListener(new FileMenuItemClickListener(fragment, selectedPathRef, selectedCount));
        popup.show();
    }
}
