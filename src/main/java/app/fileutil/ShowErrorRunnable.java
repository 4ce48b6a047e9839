package app.fileutil;

import android.app.Activity;
import h.x.s;

/**
 * Wraps s.a1 (showErrorToast) in a Runnable so background work can show the toast through
 * runOnUiThread.
 */
public final class ShowErrorRunnable implements Runnable {
  public final Activity activity;
  
  public final Exception error;
  
  public ShowErrorRunnable(Activity activity, Exception error) {
    this.activity = activity;
    this.error = error;
  }
  
  @Override
  public final void run() {
    Activity activity = this.activity;
    Exception exception = this.error;
    s.a1(activity, exception, 0, 2);
  }
}
