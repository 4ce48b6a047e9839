/*
 * Shared Runnable instance whose run method does nothing at all.
 */
package app.fileutil;

public final class NoOpRunnable implements Runnable {
  public static final NoOpRunnable instance = new NoOpRunnable();
  
  @Override
  public final void run() {}
}
