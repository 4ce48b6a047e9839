/*
 * Click handler that passes the fragment's etSearch field to h.x.s.b0 when that field can be
 * found, then calls handleSearchClose on the SearchFragment.
 */
package app.filebrowser.dialog;

import android.view.View;
import android.widget.EditText;

import com.velvatra.mlfilemanager.R;

import kotlin.jvm.internal.Intrinsics;

public final class SearchClearListener implements View.OnClickListener {
	public final SearchFragment searchFragment;
	public SearchClearListener(SearchFragment searchFragment) {
		this.searchFragment = searchFragment;
	}

	@Override
	public final void onClick(View view) {
		SearchFragment searchFragment = this.searchFragment;
		int i = SearchFragment.COLUMNINDEX;
		Intrinsics.checkNotNullParameter(searchFragment, "this$0");
		View view2 = searchFragment.actionBarView;
		// Either the action bar view or the etSearch field may be absent; the b0 call is then
		// skipped, but handleSearchClose still runs.
		if (view2 != null) {
			EditText editText = (EditText) view2.findViewById(R.id.etSearch);
			if (editText != null) {
				h.x.s.b0(editText);
			}
		}
		searchFragment.handleSearchClose();
	}
}
