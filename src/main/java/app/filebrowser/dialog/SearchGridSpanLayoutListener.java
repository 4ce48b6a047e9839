/*
 * Global layout listener that sets the owning SearchFragment's gridSpanCount to 3 whenever the
 * view tree it observes finishes a layout.
 */
package app.filebrowser.dialog;

import android.view.ViewTreeObserver;

import kotlin.jvm.internal.Intrinsics;

public final class SearchGridSpanLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final SearchFragment owner;

    public SearchGridSpanLayoutListener(SearchFragment searchFragment) {
        this.owner = searchFragment;
    }

    @Override
    public final void onGlobalLayout() {
        SearchFragment searchFragment = this.owner;
        int initialIndex = SearchFragment.COLUMNINDEX;
        Intrinsics.checkNotNullParameter(searchFragment, "this$0");
        // The listener stays registered, so each later layout pass sets the value back to 3,
        // whatever it was changed to in between.
        searchFragment.gridSpanCount = 3;
    }
}
