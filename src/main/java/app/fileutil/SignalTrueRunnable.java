/*
 * Runnable that calls its one-argument callback with true when run and skips the call if the
 * callback is null.
 */
package app.fileutil;

import kotlin.jvm.functions.Function1;

public final class SignalTrueRunnable implements Runnable {
  public final Function1 callback;
  
  public SignalTrueRunnable(Function1 callback) {
    this.callback = callback;
  }
  
  @Override
  public final void run() {
    Function1 callback = this.callback;
    if (callback != null)
      callback.invoke(Boolean.valueOf(true)); 
  }
}
