/*
 * Runnable that calls its one-argument callback with false when run, and does nothing if that
 * callback is null.
 */
package app.fileutil;

import kotlin.jvm.functions.Function1;

public final class NotifyFalseRunnable implements Runnable {
  public final Function1 callback;
  
  public NotifyFalseRunnable(Function1 callback) {
    this.callback = callback;
  }
  
  @Override
  public final void run() {
    Function1 callback = this.callback;
    if (callback != null)
      callback.invoke(Boolean.valueOf(false)); 
  }
}
