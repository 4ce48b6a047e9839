/*
 * Reports a finished batch to the listener when run, always with false as the first argument and
 * the destination as the third. The second is true when nothing moved and the counter reached 0,
 * or when the counter is at most the number of moved paths. A counter of 2 with 2 paths gives
 * true; a counter of 3 with 2 paths gives false.
 */
package app.fileutil;

import app.config.StatusCallback;
import java.util.ArrayList;
import kotlin.jvm.internal.Ref;

public final class ReportCopyResultRunnable implements Runnable {
  public final String destination;
  
  public final Ref.IntRef fileCountToCopy;
  
  public final StatusCallback listener;
  
  public final ArrayList updatedPaths;
  
  public ReportCopyResultRunnable(ArrayList updatedPaths, StatusCallback listener, Ref.IntRef fileCountToCopy, String destination) {
    this.updatedPaths = updatedPaths;
    this.listener = listener;
    this.fileCountToCopy = fileCountToCopy;
    this.destination = destination;
  }
  
  @Override
  public final void run() {
    ArrayList updatedPaths = this.updatedPaths;
    StatusCallback listener = this.listener;
    Ref.IntRef fileCountToCopy = this.fileCountToCopy;
    String destination = this.destination;
    if (updatedPaths.isEmpty()) {
      listener.onResult(false, fileCountToCopy.element == 0, destination);
    } else {
      listener.onResult(false, fileCountToCopy.element <= updatedPaths.size(), destination);
    } 
  }
}
