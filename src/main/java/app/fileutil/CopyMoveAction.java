/*
 * Starts a copy or a move of a fixed list of items into one destination, once it is invoked with a
 * LinkedHashMap. isCopy picks both the short toast text and the task mode. The items and the
 * destination travel together as one Pair, and the map, progress setting, StatusCallback and flag
 * captured at construction go straight into the CopyMoveTask.
 */
package app.fileutil;

import android.app.Activity;

import app.config.StatusCallback;
import app.model2.FileItem;
import app.task.CopyMoveTask;

import com.velvatra.mlfilemanager.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import androidx.core.util.Pair;

public final class CopyMoveAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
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
    public Object invoke(final Object o) {
        // The argument must be a LinkedHashMap. Any other type fails this cast with a
        // ClassCastException before the toast is shown or the task is created.
        final LinkedHashMap linkedHashMap = (LinkedHashMap)o;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(linkedHashMap, "it");
        final Activity activity = this.activity;
        FileUtilsKt.showToast(activity, activity.getString(isCopy ? R.string.copying : R.string.moving), 0);
        Pair copyMoveTaskModel2 = new Pair<>(items, destination);
        // execute receives a one-element Pair array holding the item list and the destination.
        new CopyMoveTask(activity, isCopy, showProgress, linkedHashMap, operation, flag).execute(new Pair[] {
                copyMoveTaskModel2
        });
        return kotlin.Unit.INSTANCE;
    }
}
