/*
 * As a no-argument function, posts NotifyTrueRunnable to the activity's UI thread, so the callback
 * receives true there. invoke returns right after posting, without waiting for the callback to
 * run.
 */
package app.fileutil;

import android.app.Activity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NotifyResultTask extends Lambda implements Function0 {
  public final Activity activity;
  
  public final Function1<Boolean, Unit> callback;
  
  public NotifyResultTask(Activity activity, Function1<? super Boolean, Unit> callback) {
    super(0);
    this.activity = activity;
    this.callback = (Function1<Boolean, Unit>)callback;
  }
  
  @Override
  public Object invoke() {
    Activity activity = this.activity;
    Function1<Boolean, Unit> callback = this.callback;
    activity.runOnUiThread(new NotifyTrueRunnable(callback));
    return Unit.INSTANCE;
  }
}
