package app.fileutil;

import android.app.Activity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Runs on a background thread with a path and a Boolean callback; invoke() returns Unit.
 */
public final class MediaScanAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final String $path;
    public final Activity $this_runInBackground;
    public final Function1<Boolean, Unit> $onDone;

    public MediaScanAction(Activity activity, String path, Function1<? super Boolean, Unit> callback) {
        super(0);
        $this_runInBackground = activity;
        $path = path;

        $onDone = (Function1<Boolean, Unit>)(Function1)(callback);
    }

    @Override
    public Object invoke() {
        Activity activity = $this_runInBackground;
        Function1<Boolean, Unit> action = $onDone;
        // The UI-thread runnable is queued before scanPaths is called, so it does not wait on that call.
        activity.runOnUiThread(new OnReadyRunnable(action));
        Intrinsics.checkNotNullParameter(activity, "<this>");
        Intrinsics.checkNotNullParameter($path, "path");
        // The single path goes in as a one-element array.
        h.x.s.scanPaths(activity, kotlin.collections.CollectionsKt.arrayListOf(new String[]{$path}), null);
        return Unit.INSTANCE;
    }
}
