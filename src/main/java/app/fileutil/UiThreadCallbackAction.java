package app.fileutil;

import android.app.Activity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Does no work of its own; invoke() only queues the done callback onto the activity's UI thread.
 */
public final class UiThreadCallbackAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final Activity $this_runInBackground;
    public final Function1<Boolean, Unit> $onDone;

    public UiThreadCallbackAction(final Activity activity, final Function1<? super Boolean, Unit> callback) {
        super(0);
        $this_runInBackground = activity;
        $onDone = (Function1<Boolean, Unit>)(Function1)(callback);
    }

    @Override
    public Object invoke() {
        $this_runInBackground.runOnUiThread(new OnDoneRunnable($onDone));
        return Unit.INSTANCE;
    }
}
