/*
 * When a media scan ends, clears every pending message and callback on the handler, so nothing
 * queued there runs afterwards. It then deletes the content entry for the scanned URI through the
 * application's ContentResolver and invokes the callback. Any exception from the delete is
 * ignored, so a failed delete still reaches the callback.
 */
package app.fileutil;

import android.content.ContentResolver;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Handler;
import kotlin.jvm.functions.Function0;

public final class ScanDeleteListener implements MediaScannerConnection.OnScanCompletedListener {
  public final Function0 callback;
  
  public final Context context;
  
  public final Handler handler;
  
  public ScanDeleteListener(Handler handler, Context context, Function0 callback) {
    this.handler = handler;
    this.context = context;
    this.callback = callback;
  }
  
  @Override
  public final void onScanCompleted(String path, Uri uri) {
    Handler handler = this.handler;
    Context context = this.context;
    Function0 callback = this.callback;
    handler.removeCallbacksAndMessages(null);
    try {
      Context appContext = context.getApplicationContext();
      ContentResolver contentResolver = appContext.getContentResolver();
      contentResolver.delete(uri, null, null);
    } catch (Exception exception) {}
    callback.invoke();
  }
}
