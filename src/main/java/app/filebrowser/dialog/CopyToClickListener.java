/*
 * Click handler that forwards each tap to its FileListFragment, asking it to show its list dialog
 * with the argument 1.
 */
package app.filebrowser.dialog;

import android.view.View;

import com.velvatra.mlfilemanager.fragments.FileListFragment;

import kotlin.jvm.internal.Intrinsics;

public final class CopyToClickListener implements View.OnClickListener {
	public final FileListFragment fragment;
	public CopyToClickListener(FileListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		FileListFragment fragment = this.fragment;
		int i = FileListFragment.defaultIndex;
		// Throws if the listener was built with a null fragment, so showListDialog only ever runs
		// on a real fragment.
		Intrinsics.checkNotNullParameter(fragment, "this$0");
		fragment.showListDialog(1);
	}
}
