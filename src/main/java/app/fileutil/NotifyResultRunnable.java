/*
 * Passes the shared flag's value to the callback when run, skipping a null callback. The value is
 * read at run time, so writes made after posting but before running are seen.
 */
package app.fileutil;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

public final class NotifyResultRunnable implements Runnable {
  public final Function1 callback;
  
  public final Ref.BooleanRef success;
  
  public NotifyResultRunnable(Function1 callback, Ref.BooleanRef success) {
    this.callback = callback;
    this.success = success;
  }
  
  @Override
  public final void run() {
    Function1 callback = this.callback;
    Ref.BooleanRef success = this.success;
    if (callback != null)
      callback.invoke(Boolean.valueOf(success.element)); 
  }
}
