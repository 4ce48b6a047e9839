/*
 * Click handler that opens the fragment's list dialog in mode 2, the same mode used by the popup
 * menu's move entry.
 */
package app.filebrowser.dialog;

import android.view.View;

import com.velvatra.mlfilemanager.fragments.FileListFragment;

import kotlin.jvm.internal.Intrinsics;

public final class MoveToClickListener implements View.OnClickListener {
    public final FileListFragment fragment;

    public MoveToClickListener(FileListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        FileListFragment fragment = this.fragment;
        int flagNone = FileListFragment.FLAG_NONE;
        // Throws if the stored fragment is null.
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.showListDialog(2);
    }
}
