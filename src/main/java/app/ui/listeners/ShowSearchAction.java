/*
 * Zero-argument action that puts a fresh SearchFragment into MainActivity through replaceFragment,
 * tagged "SearchFragment" with false. Each invoke creates a new fragment instance.
 */
package app.ui.listeners;

import app.filebrowser.dialog.SearchFragment;

import com.velvatra.mlfilemanager.activity.MainActivity;

public final class ShowSearchAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final MainActivity $this_showSearchDialog;

    public ShowSearchAction(final MainActivity this_showSearchDialog) {
        super(0);
        $this_showSearchDialog = this_showSearchDialog;
    }

    @Override
    public Object invoke() {
        $this_showSearchDialog.replaceFragment(new SearchFragment(), "SearchFragment", false);
        return kotlin.Unit.INSTANCE;
    }
}
