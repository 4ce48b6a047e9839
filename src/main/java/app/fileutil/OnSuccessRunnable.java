/*
 * Delivers true to the callback when run, as DeleteFilesTask does for an empty file list; a null
 * callback is ignored.
 */
package app.fileutil;

import kotlin.jvm.functions.Function1;

public final class OnSuccessRunnable implements Runnable {
  public final Function1 callback;
  
  public OnSuccessRunnable(Function1 callback) {
    this.callback = callback;
  }
  
  @Override
  public final void run() {
    Function1 callback = this.callback;
    if (callback != null)
      callback.invoke(Boolean.valueOf(true)); 
  }
}
