/*
 * Zero-argument Kotlin function object; when invoked, it passes the fragment's item list and a new
 * FilesResultHandler, built from the same pathRef and fragment, to h.x.s.withSelected. Nothing
 * runs until invoke is called.
 */
package app.filebrowser.dialog;

import app.promotion.AdsBaseActivity;
import com.velvatra.mlfilemanager.fragments.FileListFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

/**
 * Hands the fragment's current items and a FilesResultHandler to h.x.s.withSelected; pathRef must hold the
 * activity before results arrive.
 */
public final class FileListLoader extends Lambda implements Function0 {
    public final FileListFragment fragment;
    public final Ref.ObjectRef<AdsBaseActivity> pathRef;

    public FileListLoader(FileListFragment fragment,
                          Ref.ObjectRef<AdsBaseActivity> pathRef) {
        super(0);
        this.fragment = fragment;
        this.pathRef = pathRef;
    }

    @Override
    public Object invoke() {

        FileListFragment fragment = this.fragment;
        // pathRef is shared by reference, so an activity stored in it after this object is built
        // is still seen by the handler.
        h.x.s.withSelected(fragment.items, new FilesResultHandler(this.pathRef, fragment));
        return Unit.INSTANCE;
    }
}
