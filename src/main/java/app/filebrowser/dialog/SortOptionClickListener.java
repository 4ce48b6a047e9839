/*
 * Positive-button handler for the sort dialog: it reads the chosen row from the shared Ref, maps
 * that row's label to a sort code, saves the code, and reloads the fragment's content.
 */
package app.filebrowser.dialog;

import android.content.Context;
import android.content.DialogInterface;

import app.fileutil.FileUtilsKt;
import com.velvatra.mlfilemanager.R;
import com.velvatra.mlfilemanager.fragments.FileListFragment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class SortOptionClickListener implements DialogInterface.OnClickListener {

    public final FileListFragment fragment;
    public final String[] options;
    public final Ref.IntRef selectedItem;

    public SortOptionClickListener(FileListFragment fragment, String[] options, Ref.IntRef selectedItem) {
        this.fragment = fragment;
        this.options = options;
        this.selectedItem = selectedItem;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        FileListFragment fragment = this.fragment;
        String[] options = this.options;
        Ref.IntRef selectedItem = this.selectedItem;
        int flagNone = FileListFragment.FLAG_NONE;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(options, "$options");
        Intrinsics.checkNotNullParameter(selectedItem, "$selectedItem");
        Intrinsics.checkNotNullParameter(dialogInterface, "dialogInterface");
        // The row is read when the button is pressed, not when this listener was built, so it
        // reflects the latest choice.
        String item = options[selectedItem.element];
        // Matches by label text against the same string resources that built options; e.g. row 4
        // (largest_first) gives 106 and row 5 gives 105. A label that matches none gives 103.
        fragment.sortOrder = Intrinsics.areEqual(item, fragment.getString(R.string.name_a_to_z))
                ? 101
                : Intrinsics.areEqual(item, fragment.getString(R.string.name_z_to_a))
                ? 102
                : Intrinsics.areEqual(item, fragment.getString(R.string.newest_date_first))
                ? 103
                : Intrinsics.areEqual(item, fragment.getString(R.string.oldest_date_first))
                ? 104
                : Intrinsics.areEqual(item, fragment.getString(R.string.largest_first))
                ? 106
                : Intrinsics.areEqual(item, fragment.getString(R.string.smallest_first))
                ? 105 : 103;
        Context requireContext = fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        // The code is saved, so the next time the sort menu opens, FileMenuItemClickListener
        // preselects the same row.
        FileUtilsKt.setSortBy(requireContext, fragment.sortOrder);
        // Both fields are set before loadContent, so that call sees a refresh request and no old
        // cursor.
        fragment.refreshRequested = true;
        fragment.cursor = null;
        fragment.loadContent();
        dialogInterface.dismiss();
    }
}
