/*
 * Counts down media scans that share one counter and runs the callback when the counter reaches 0.
 * A counter of 3 fires on the third completed scan. A counter starting at 0 goes negative and
 * never fires.
 */
package app.fileutil;

import android.media.MediaScannerConnection;
import android.net.Uri;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;

public final class ScanCounterListener implements MediaScannerConnection.OnScanCompletedListener {
  public final Function0 callback;
  
  public final Ref.IntRef counter;
  
  public ScanCounterListener(Ref.IntRef counter, Function0 callback) {
    this.counter = counter;
    this.callback = callback;
  }
  
  @Override
  public final void onScanCompleted(String path, Uri uri) {
    Ref.IntRef counter = this.counter;
    Function0 callback = this.callback;
    // the callback runs once the last pending scan has finished
    if (--counter.element == 0 && callback != null)
      callback.invoke(); 
  }
}
