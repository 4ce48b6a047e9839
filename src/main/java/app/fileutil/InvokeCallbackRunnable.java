/*
 * Adapts a no-argument Kotlin function to Runnable so it can be posted to a thread; run simply
 * invokes it.
 */
package app.fileutil;

import kotlin.jvm.functions.Function0;

public final class InvokeCallbackRunnable implements Runnable {
  public final Function0 callback;
  
  public InvokeCallbackRunnable(Function0 callback) {
    this.callback = callback;
  }
  
  @Override
  public final void run() {
    Function0 callback = this.callback;
    callback.invoke();
  }
}
