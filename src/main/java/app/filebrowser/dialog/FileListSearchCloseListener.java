/*
 * Click handler that restores the file list fragment's title bar through restoreTitleBar, ignoring
 * the clicked view.
 */
package app.filebrowser.dialog;

import android.view.View;

import com.velvatra.mlfilemanager.fragments.FileListFragment;

import kotlin.jvm.internal.Intrinsics;

public final class FileListSearchCloseListener implements View.OnClickListener {
    public final FileListFragment fragment;

    public FileListSearchCloseListener(FileListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        FileListFragment fragemnt = this.fragment;
        int flagNone = FileListFragment.FLAG_NONE;
        // Throws if the stored fragment reference is null.
        Intrinsics.checkNotNullParameter(fragemnt, "this$0");
        fragemnt.restoreTitleBar();
    }
}
