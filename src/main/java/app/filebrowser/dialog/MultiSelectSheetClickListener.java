/*
 * Handles a tap on a bottom-sheet action for the current selection. It maps the selected items
 * through FileNamePicker, finds the position of the first result among the list's item paths, and
 * clears the selection. It opens a RenameDialog only when exactly one item was selected, then
 * dismisses the sheet.
 */
package app.filebrowser.dialog;

import android.view.View;

import com.velvatra.mlfilemanager.fragments.FileListFragment;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.dialogs.RenameDialog;
import app.model2.FileItem;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

public final class MultiSelectSheetClickListener implements View.OnClickListener {
    public final FileListFragment fragment;
    public final BottomSheetDialog bottomSheet;

    public MultiSelectSheetClickListener(FileListFragment fragment, BottomSheetDialog bottomSheet) {
        this.fragment = fragment;
        this.bottomSheet = bottomSheet;
    }

    @Override
    public final void onClick(View view) {
        FileListFragment fragment = this.fragment;
        BottomSheetDialog bottomSheet = this.bottomSheet;
        int flagNone = FileListFragment.FLAG_NONE;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(bottomSheet, "$bottomSheetDialog");
        ArrayList<FileItem> selectedItems = fragment.getSelectedItems();
        Intrinsics.checkNotNullParameter(selectedItems, "$this$asSequence");
        Sequence sequence = CollectionsKt.asSequence(selectedItems);
        FileNamePicker transform = FileNamePicker.INSTANCE;
        Intrinsics.checkNotNullParameter(sequence, "$this$map");
        Intrinsics.checkNotNullParameter(transform, "transform");
        // The mapped values are collected into a list before clearSelectionAndRefresh runs, so
        // they are kept after the selection is cleared.
        List selectedPaths = SequencesKt.toList(SequencesKt.map(sequence, transform));
        List<FileItem> fileItems = fragment.items;

        Integer index;
        // A null item list leaves index null, and that null is passed on to the rename callback.
        if (fileItems == null) {
            index = null;
        } else {
            ArrayList<String> paths = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(fileItems, 10));
            for (FileItem fileItem : fileItems) {
                paths.add(fileItem.path);
            }
            // indexOf gives -1 when the mapped value is not among the paths; first throws if
            // nothing was selected.
            index = paths.indexOf(CollectionsKt.first(selectedPaths));
        }
        fragment.clearSelectionAndRefresh();
        boolean isSingleSelection = selectedPaths.size() == 1;
        // When several items are selected, the selection is still cleared and the sheet dismissed,
        // but no dialog opens.
        if (isSingleSelection) {
            // FileListRunOnUiListener receives the fragment and the index found above.
            new RenameDialog(fragment.getHostActivity(), (String) CollectionsKt.first(selectedPaths), 0, 0,
                    new FileListRunOnUiListener(fragment, index), 12);
        }
        bottomSheet.dismiss();
    }
}
