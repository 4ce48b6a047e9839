package app.ui.listeners;

import com.velvatra.mlfilemanager.activity.MainActivity;
import com.velvatra.mlfilemanager.fragments.FileListFragment;

/**
 * Each run creates a new FileListFragment built with 8. It replaces the current fragment under tag
 * "FileListFragment", passing true.
 */
public final class ShowFileListAction extends k.o.b.f_2 implements k.o.a.a {
    public final MainActivity $this_showFileList;

    public ShowFileListAction(final MainActivity this_showFileList) {
        super(0);
        $this_showFileList = this_showFileList;
    }

    @Override
    public Object a() {
        FileListFragment newInstance = FileListFragment.newInstance(8);
        $this_showFileList.replaceFragment(newInstance, "FileListFragment", true);
        return k.j_2.a;
    }
}
