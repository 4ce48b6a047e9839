/*
 * Zero-argument action that shows a new FileListFragment from newInstance(7) through
 * replaceFragment. It uses the same "FileListFragment" tag as the file list action, but passes
 * false as the last argument.
 */
package app.ui.listeners;

import com.velvatra.mlfilemanager.activity.MainActivity;
import com.velvatra.mlfilemanager.fragments.FileListFragment;

public final class ShowRecentsAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final MainActivity $this_showHistory;

    public ShowRecentsAction(final MainActivity this_showHistory) {
        super(0);
        $this_showHistory = this_showHistory;
    }

    @Override
    public Object invoke() {
        $this_showHistory.replaceFragment(FileListFragment.newInstance(7), "FileListFragment", false);
        return kotlin.Unit.INSTANCE;
    }
}
