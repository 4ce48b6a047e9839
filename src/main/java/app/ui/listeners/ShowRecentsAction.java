package app.ui.listeners;

import com.velvatra.mlfilemanager.activity.MainActivity;
import com.velvatra.mlfilemanager.fragments.FileListFragment;

/**
 * Uses the same "FileListFragment" tag as the file list but is built with 7, so the tag does not
 * tell them apart.
 */
public final class ShowRecentsAction extends k.o.b.f_2 implements k.o.a.a {
    public final MainActivity $this_showHistory;

    public ShowRecentsAction(final MainActivity this_showHistory) {
        super(0);
        $this_showHistory = this_showHistory;
    }

    @Override
    public Object a() {
        MainActivity.showFragment$default($this_showHistory, FileListFragment.newInstance(7), "FileListFragment", false, 4);
        return k.j_2.a;
    }
}
