/*
 * Click handler that counts the fragment's selected FileItems and finds the path of the first
 * selected one. It passes the fragment, a single-selection flag, that path and the count to a
 * DeleteConfirmAction, which is handed to h.x.s.z. The items list is scanned twice: once to count
 * and once to find the first match.
 */
package app.filebrowser.dialog;

import android.view.View;

import app.model2.FileItem;
import com.velvatra.mlfilemanager.fragments.FileListFragment;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class SelectionActionListener implements View.OnClickListener {
    public final FileListFragment fragment;

    public SelectionActionListener(FileListFragment fileListFragment) {
        this.fragment = fileListFragment;
    }

    @Override
    public final void onClick(View view) {
        FileListFragment fileListFragment = this.fragment;
        int flag = FileListFragment.FLAG_NONE;
        Intrinsics.checkNotNullParameter(fileListFragment, "this$0");
        Iterable iterable = fileListFragment.items;
        String selectedPath = null;
        boolean single = false;
        int size;
        // A null items list counts as zero selected. selectedPath then stays null and single stays
        // false.
        if (iterable == null) {
            size = 0;
        } else {
            ArrayList selectedItems = new ArrayList();
            for (Object next : iterable) {
                if (((FileItem) next).selected) {
                    selectedItems.add(next);
                }
            }
            size = selectedItems.size();
        }
        if (size >= 1) {
            Iterable allItems = fileListFragment.items;
            if (allItems != null) {
                ArrayList arrayList = new ArrayList();
                for (Object next : allItems) {
                    if (((FileItem) next).selected) {
                        arrayList.add(next);
                    }
                }
                // Index 0 exists because this branch runs only when the first pass found at least
                // one selected item in the same list.
                FileItem fileItem = (FileItem) arrayList.get(0);
                if (fileItem != null) {
                    selectedPath = fileItem.path;
                }
            }
        }
        // Example: with 3 items selected, single is false, size is 3 and the path is the first
        // selected item's. With 1 selected, single is true.
        if (size == 1) {
            single = true;
        }
        // The action is built even when nothing is selected. It then receives single false, a null
        // path and size 0.
        h.x.s.z(new DeleteConfirmAction(fileListFragment, single, selectedPath, size));
    }
}
