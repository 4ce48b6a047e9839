package app.fileutil;

import android.app.Activity;

/**
 * Does no work of its own; a() only queues the done callback onto the activity's UI thread.
 */
public final class UiThreadCallbackAction extends k.o.b.f_2 implements k.o.a.a {
    public final Activity $this_runInBackground;
    public final k.o.a.b_2<Boolean, k.j_2> $onDone;

    public UiThreadCallbackAction(final Activity activity, final k.o.a.b_2<? super Boolean, k.j_2> callback) {
        super(0);
        $this_runInBackground = activity;
        $onDone = (k.o.a.b_2<Boolean, k.j_2>)(k.o.a.b_2)(callback);
    }

    @Override
    public Object a() {
        $this_runInBackground.runOnUiThread(new OnDoneRunnable($onDone));
        return k.j_2.a;
    }
}
