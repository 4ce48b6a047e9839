/*
 * Callback run with the outcome of a delete. On success it removes the deleted rows from the
 * fragment's item list, leaves selection mode, reports the new item count and shows a success
 * toast. On failure it only shows a failure toast.
 */
package app.filebrowser.dialog;

import android.content.Context;

import app.fileutil.FileUtilsKt;
import app.model2.FileItem;
import com.velvatra.mlfilemanager.R;
import com.velvatra.mlfilemanager.fragments.FileListFragment;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DeleteResultHandler extends Lambda implements Function1 {
    public final ArrayList<Integer> selectedPositions;
    public final FileListFragment fragment;

    public DeleteResultHandler(ArrayList<Integer> selectedPositions, FileListFragment fragment) {
        super(1);
        this.selectedPositions = selectedPositions;
        this.fragment = fragment;
    }

    /** @param result true if the files were deleted, false if it failed */
    @Override
    public Object invoke(Object result) {
        boolean deleted = (Boolean)result;
        if (deleted) {
            // Positions are removed from highest to lowest, which relies on selectedPositions
            // being ascending, so earlier removals do not shift later indexes; e.g. [1, 3] removes
            // index 3 then 1, while the other order would remove what was originally at index 4.
            Iterable positions = kotlin.collections.CollectionsKt.reversed(this.selectedPositions);
            FileListFragment fragment = this.fragment;
            for (Object element : positions) {
                int position = ((Number)element).intValue();
                List<FileItem> items = fragment.items;
                // If items is null nothing is removed; each position must be in range or remove
                // throws.
                FileItem removed = items == null
                        ? null
                        : items.remove(position);
            }
            this.fragment.clearSelectionAndRefresh();
            this.fragment.isAllSelected = false;
            this.fragment.isSelectionMode = false;

            FileListFragment listFragment = this.fragment;
            List<FileItem> remaining = listFragment.items;
            // Reports the size after removal, or null when the list is null.
            listFragment.updateItemCount(remaining == null ? null : remaining.size());
            Context context = this.fragment.getContext();
            if (context != null) {
                FileUtilsKt.showToast(context, this.fragment.getString(R.string.file_deleted_successfully), 0);
            }
        } else {
            Context context2 = this.fragment.getContext();
            if (context2 != null) {
                FileUtilsKt.showToast(context2, this.fragment.getString(R.string.file_not_deleted), 0);
            }
        }
        // Returns Unit as the Kotlin Function1 contract expects.
        return Unit.INSTANCE;
    }
}
