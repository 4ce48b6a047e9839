package app.fileutil;

import android.app.Activity;

import app.config.StatusCallback;
import app.model2.FileItem;
import app.task.CopyMoveTask;

import com.velvatra.mlfilemanager.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Function of one argument that starts a copy or move of every item into the destination.
 */
public final class CopyMoveAction extends k.o.b.f_2 implements k.o.a.b_2 {
    public final Activity activity;
    public final ArrayList<FileItem> items;
    public final String destination;
    public final boolean showProgress;
    public final StatusCallback operation;
    public final boolean flag;
    public final boolean isCopy;

    public CopyMoveAction(final Activity this_copyMoveFiles, final boolean copy, final ArrayList<FileItem> items,
    final String destination, final boolean showProgress, final StatusCallback operation, final boolean flag) {
        super(1);
        activity = this_copyMoveFiles;
        isCopy = copy;
        this.items = items;
        this.destination = destination;
        this.showProgress = showProgress;
        this.operation = operation;
        this.flag = flag;
    }

    @Override
    public Object b(final Object o) {
        // The argument must be a LinkedHashMap; any other type throws ClassCastException here.
        final LinkedHashMap linkedHashMap = (LinkedHashMap)o;
        k.o.b.e.e(linkedHashMap, "it");
        final Activity activity = this.activity;
        // The toast appears before the task starts. Its text depends only on isCopy.
        FileUtilsKt.showToast(activity, activity.getString(isCopy ? R.string.copying : R.string.moving), 0, 2);
        h.i.h.b_2 copyMoveTaskModel2 = new h.i.h.b_2<>(items, destination);
        // All items and the destination go in one model, so a single task run handles the whole
        // batch.
        new CopyMoveTask(activity, isCopy, showProgress, linkedHashMap, operation, flag).execute(new h.i.h.b_2[] {
                copyMoveTaskModel2
        });
        return k.j_2.a;
    }
}
