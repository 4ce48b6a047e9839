package app.fileutil;

import android.app.Activity;

/**
 * Runs on a background thread with a path and a Boolean callback; a() returns Unit.
 */
public final class MediaScanAction extends k.o.b.f_2 implements k.o.a.a {
    public final String $path;
    public final Activity $this_runInBackground;
    public final k.o.a.b_2<Boolean, k.j_2> $onDone;

    public MediaScanAction(Activity activity, String path, k.o.a.b_2<? super Boolean, k.j_2> callback) {
        super(0);
        $this_runInBackground = activity;
        $path = path;

        $onDone = (k.o.a.b_2<Boolean, k.j_2>)(k.o.a.b_2)(callback);
    }

    @Override
    public Object a() {
        Activity activity = $this_runInBackground;
        k.o.a.b_2<Boolean, k.j_2> action = $onDone;
        // The UI-thread runnable is queued before U0 is called, so it does not wait on that call.
        activity.runOnUiThread(new OnReadyRunnable(action));
        k.o.b.e.e(activity, "<this>");
        k.o.b.e.e($path, "path");
        // The single path goes in as a one-element array.
        h.x.s.U0(activity, k.k.e.c(new String[]{$path}), null);
        return k.j_2.a;
    }
}
