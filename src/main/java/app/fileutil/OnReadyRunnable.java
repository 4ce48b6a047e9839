/*
 * Runnable form of a true result: run passes true to the callback, and a null callback is ignored.
 */
package app.fileutil;

import kotlin.jvm.functions.Function1;

public final class OnReadyRunnable implements Runnable {
  public final Function1 callback;
  
  public OnReadyRunnable(Function1 callback) {
    this.callback = callback;
  }
  
  @Override
  public final void run() {
    Function1 callback = this.callback;
    if (callback != null)
      callback.invoke(Boolean.valueOf(true)); 
  }
}
