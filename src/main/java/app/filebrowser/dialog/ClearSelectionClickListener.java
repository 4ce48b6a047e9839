/*
 * Click handler that clears the file list's selection and refreshes it through
 * clearSelectionAndRefresh, ignoring the clicked view.
 */
package app.filebrowser.dialog;

import android.view.View;

import com.velvatra.mlfilemanager.fragments.FileListFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ClearSelectionClickListener implements View.OnClickListener {
    public final FileListFragment fragment;

    public ClearSelectionClickListener(FileListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        FileListFragment fragment = this.fragment;
        int flagNone = FileListFragment.FLAG_NONE;
        // Throws if the stored fragment is null, before any fragment method runs.
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.clearSelectionAndRefresh();
    }
}
