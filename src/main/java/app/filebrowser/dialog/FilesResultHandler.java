/*
 * Two-argument callback that receives a list of positions and a list of file items, checks that
 * both are non-null, and posts a FileOpenTask to the UI thread of the activity held in pathRef.
 */
package app.filebrowser.dialog;

import app.model2.FileItem;
import app.promotion.AdsBaseActivity;
import com.velvatra.mlfilemanager.fragments.FileListFragment;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class FilesResultHandler extends Lambda implements Function2 {
    public final Ref.ObjectRef<AdsBaseActivity> pathRef;
    public final FileListFragment fragment;

    public FilesResultHandler(Ref.ObjectRef<AdsBaseActivity> pathRef,
                              FileListFragment fragment) {
        super(2);
        this.pathRef = pathRef;
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object p1, Object files) {
        ArrayList<Integer> positions = (ArrayList<Integer>)p1;
        ArrayList<FileItem> fileItems = (ArrayList<FileItem>)files;
        Intrinsics.checkNotNullParameter(positions, "positions");
        Intrinsics.checkNotNullParameter(fileItems, "files");
        // pathRef.element is read when the callback runs and must already hold the activity, or
        // this throws; FileOpenTask receives the same Ref, the files, the positions and the
        // fragment.
        this.pathRef.element.runOnUiThread(new FileOpenTask(this.pathRef, fileItems, positions, this.fragment));
        return Unit.INSTANCE;
    }
}
