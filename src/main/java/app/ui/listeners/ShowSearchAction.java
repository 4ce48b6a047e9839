package app.ui.listeners;

import app.filebrowser.dialog.SearchFragment;

import com.velvatra.mlfilemanager.activity.MainActivity;

/**
 * Each run shows a new SearchFragment under tag "SearchFragment".
 */
public final class ShowSearchAction extends k.o.b.f_2 implements k.o.a.a {
    public final MainActivity $this_showSearchDialog;

    public ShowSearchAction(final MainActivity this_showSearchDialog) {
        super(0);
        $this_showSearchDialog = this_showSearchDialog;
    }

    @Override
    public Object a() {
        MainActivity.showFragment$default($this_showSearchDialog, new SearchFragment(), "SearchFragment", false, 4);
        return k.j_2.a;
    }
}
