/*
 * Runnable that hands true to its one-argument callback when run, or does nothing when the
 * callback is null.
 */
package app.fileutil;

import kotlin.jvm.functions.Function1;

public final class NotifyTrueRunnable implements Runnable {
  public final Function1 callback;
  
  public NotifyTrueRunnable(Function1 callback) {
    this.callback = callback;
  }
  
  @Override
  public final void run() {
    Function1 callback = this.callback;
    if (callback != null)
      callback.invoke(Boolean.valueOf(true)); 
  }
}
