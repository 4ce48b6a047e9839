package app.fileutil;

import android.app.Activity;
import common.utils.FileUtils;

/**
 * Wraps FileUtils.showErrorToast in a Runnable so background work can show the toast through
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
    FileUtils.showErrorToast(activity, exception, 0, 2);
  }
}
