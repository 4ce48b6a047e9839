/*
 * Zero-argument action that puts a new FileListFragment from newInstance(8) into MainActivity
 * through replaceFragment, under the tag "FileListFragment" with true. MainNavigationListener
 * passes it to openSection.
 */
package app.ui.listeners;

import com.velvatra.mlfilemanager.activity.MainActivity;
import com.velvatra.mlfilemanager.fragments.FileListFragment;

public final class ShowFileListAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final MainActivity $this_showFileList;

    public ShowFileListAction(final MainActivity this_showFileList) {
        super(0);
        $this_showFileList = this_showFileList;
    }

    @Override
    public Object invoke() {
        FileListFragment newInstance = FileListFragment.newInstance(8);
        $this_showFileList.replaceFragment(newInstance, "FileListFragment", true);
        return kotlin.Unit.INSTANCE;
    }
}
