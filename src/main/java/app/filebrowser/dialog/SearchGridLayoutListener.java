/*
 * Global layout listener that sets the SearchFragment's gridSpanCount to 3 on every layout pass of
 * the observed view tree.
 */
package app.filebrowser.dialog;

import android.view.ViewTreeObserver;

import kotlin.jvm.internal.Intrinsics;

public final class SearchGridLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final SearchFragment owner;

    public SearchGridLayoutListener(SearchFragment searchFragment) {
        this.owner = searchFragment;
    }

    @Override
    public final void onGlobalLayout() {
        SearchFragment searchFragment = this.owner;
        int initialIndex = SearchFragment.COLUMNINDEX;
        Intrinsics.checkNotNullParameter(searchFragment, "this$0");
        // The listener never removes itself, so this write repeats on each layout pass and any
        // other value is overwritten on the next pass.
        searchFragment.gridSpanCount = 3;
    }
}
