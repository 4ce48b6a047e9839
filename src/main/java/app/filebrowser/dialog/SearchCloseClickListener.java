/*
 * Click handler that delegates to the owning SearchFragment's handleSearchClose on each click,
 * after a null check on the fragment.
 */
package app.filebrowser.dialog;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class SearchCloseClickListener implements View.OnClickListener {
    public final SearchFragment owner;

    public SearchCloseClickListener(SearchFragment searchFragment) {
        this.owner = searchFragment;
    }

    @Override
    public final void onClick(View view) {
        SearchFragment searchFragment = this.owner;
        int initialIndex = SearchFragment.COLUMNINDEX;
        Intrinsics.checkNotNullParameter(searchFragment, "this$0");
        // This listener has no logic of its own; all close behaviour lives in handleSearchClose.
        searchFragment.handleSearchClose();
    }
}
