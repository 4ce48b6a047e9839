/*
 * When run, calls the stored callback with true; with a null callback, run returns without doing
 * anything.
 */
package app.fileutil;

import kotlin.jvm.functions.Function1;

public final class OnDoneRunnable implements Runnable {
  public final Function1 callback;
  
  public OnDoneRunnable(Function1 callback) {
    this.callback = callback;
  }
  
  @Override
  public final void run() {
    Function1 callback = this.callback;
    if (callback != null)
      callback.invoke(Boolean.valueOf(true)); 
  }
}
