/*
 * Dispatches the chosen entry of the file list popup menu to the fragment. The selected-item count
 * and first selected path arrive in Ref holders that were filled when the menu was built, and they
 * are read only when an entry is picked. Most entries call a single fragment method. Delete hands
 * a DeleteConfirmAction to h.x.s.z, new folder opens a NewFolderDialog, and sorting opens a
 * single-choice dialog whose row is held in a shared Ref and applied by SortOptionClickListener.
 */
package app.filebrowser.dialog;

import android.content.Context;
import android.view.MenuItem;
import android.widget.PopupMenu;

import androidx.appcompat.app.AlertDialog;

import app.dialogs.NewFolderDialog;
import app.fileutil.FileUtilsKt;
import com.velvatra.mlfilemanager.R;
import com.velvatra.mlfilemanager.fragments.FileListFragment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class FileMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    public final FileListFragment fragment;
    public final Ref.ObjectRef pathRef;
    public final Ref.IntRef selectedItem;

    public FileMenuItemClickListener(FileListFragment fragment,
                                     Ref.ObjectRef pathRef,
                                     Ref.IntRef selectedItem) {
        this.fragment = fragment;
        this.pathRef = pathRef;
        this.selectedItem = selectedItem;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuTitle) {
        FileListFragment fragment = this.fragment;
        Ref.ObjectRef pathRef = this.pathRef;
        Ref.IntRef selectedItem = this.selectedItem;
        int flagNone = FileListFragment.FLAG_NONE;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(pathRef, "$isSingleSelectPath");
        Intrinsics.checkNotNullParameter(selectedItem, "$selectedItem");
        switch (menuTitle.getItemId()) {
            case R.id.menu_select_all: {
                fragment.selectAll(true);
                break;
            }
            case R.id.menu_select_none: {
                fragment.selectAll(false);
                break;
            }
            case R.id.menu_copy_to: {
                // Copy uses list dialog mode 1 and move uses mode 2, the same mode that
                // MoveToClickListener passes.
                fragment.showListDialog(1);
                break;
            }
            case R.id.menu_move_to: {
                fragment.showListDialog(2);
                break;
            }
            case R.id.menu_share: {
                fragment.shareSelected();
                break;
            }
            case R.id.menu_open_with: {
                fragment.openSelectedFile();
                break;
            }
            case R.id.menu_delete: {
                // Single-select is true only when exactly one item was selected; the path is the
                // first selected item's, or null when nothing is selected.
                boolean isSingleSelect = selectedItem.element == 1;
                h.x.s.z(new DeleteConfirmAction(fragment, isSingleSelect, (String) pathRef.element, selectedItem.element));
                break;
            }
            case R.id.menu_create_new_folder: {
                // The selection is cleared before the folder dialog opens; FileAddedAction is
                // passed to the dialog as its callback.
                fragment.clearSelectionAndRefresh();
                new NewFolderDialog(fragment.getHostActivity(), fragment.rootPath,
                        new FileAddedAction(fragment));
                break;
            }
            case R.id.menu_file_info: {
                // File info needs a selected path; with nothing selected this entry does nothing.
                if (pathRef.element
                        != null) {
                    fragment.showFileInfo((String) pathRef.element);
                }
                break;
            }
            case R.id.menu_sorting: {
                String[] options = new String[]{fragment.getString(R.string.name_a_to_z), fragment.
                        getString(R.string.name_z_to_a), fragment.
                        getString(R.string.newest_date_first), fragment.
                        getString(R.string.oldest_date_first), fragment.
                        getString(R.string.largest_first), fragment.getString(R.string.smallest_first)};
                Context context = fragment.getContext();
                Integer sortOrder = context == null ? null : FileUtilsKt.getSortBy(context);
                // Maps the stored sort code to a dialog row: 101 to 0, 102 to 1, 103 to 2, 104 to
                // 3, 106 to 4 and 105 to 5. Any other code, or a missing context, preselects row
                // 2.
                int selectedIndex = sortOrder != null && sortOrder == 101
                        ? 0
                        : sortOrder != null && sortOrder == 102
                        ? 1
                        : sortOrder != null && sortOrder == 103
                        ? 2
                        : sortOrder != null && sortOrder == 104
                        ? 3
                        : sortOrder != null && sortOrder == 106
                        ? 4
                        : sortOrder != null && sortOrder == 105 ? 5 : 2;
                // The same Ref is given to the choice listener and the Yes handler, which reads
                // the row when Yes is pressed.
                Ref.IntRef selectedOption = new Ref.IntRef();
                selectedOption.element = selectedIndex;
                AlertDialog.Builder sortDialog = new AlertDialog.Builder(fragment.requireContext());
                sortDialog.setTitle("Select an option");
                sortDialog.setSingleChoiceItems(options, selectedIndex, new SelectedItemChoiceListener(selectedOption));
                sortDialog.setPositiveButton(R.string.lbl_yes, new SortOptionClickListener(fragment, options, selectedOption));
                sortDialog.setNegativeButton(R.string.lbl_cancel, DialogDismissOnClickListener.instance);
                sortDialog.create();
                sortDialog.show();
            }
        }
        // Returns true for every id, including ids not listed above.
        return true;
    }
}
