/*
 * Runnable that writes the shared count into the action bar label imagesCount as "N items" and
 * then sets the fragment's hasPendingState to true. Example: element 12 gives the text "12 items".
 */
package app.filebrowser.dialog;

import android.view.View;
import android.widget.TextView;

import com.velvatra.mlfilemanager.R;
import com.velvatra.mlfilemanager.fragments.FileListFragment;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class ItemCountUpdater implements Runnable {
    /**
     * The count is read through element inside run, so the label shows the holder's value at
     * execution time, not at construction.
     */
    public final Ref.IntRef listCount;
    public final FileListFragment owner;

    public ItemCountUpdater(FileListFragment fileListFragment, Ref.IntRef listCount) {
        this.owner = fileListFragment;
        this.listCount = listCount;
    }

    @Override
    public final void run() {
        FileListFragment fileListFragment = this.owner;
        Ref.IntRef count = this.listCount;
        Intrinsics.checkNotNullParameter(fileListFragment, "this$0");
        Intrinsics.checkNotNullParameter(count, "$listCount");
        View view = fileListFragment.actionBarView;
        // When actionBarView is null or has no imagesCount view, no text is set, but
        // hasPendingState is still set to true below.
        TextView textView = view == null ? null : (TextView) view.findViewById(R.id.imagesCount);
        if (textView != null) {
            textView.setText(count.element + " items");
        }
        fileListFragment.hasPendingState = true;
    }
}
