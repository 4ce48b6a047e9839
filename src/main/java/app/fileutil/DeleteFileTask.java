/*
 * Runs as a no-argument function that forwards the activity and the file's path to
 * FileUtilsKt.deleteFile. The path is converted with String.valueOf. Unlike DeleteFilesTask, no
 * shared result flag or UI-thread posting is put around the callback.
 */
package app.fileutil;

import android.app.Activity;
import app.model2.FileItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Deletes one file through FileUtilsKt.deleteFile. The callback is handed on unchanged; this task
 * never calls it itself.
 */
public final class DeleteFileTask extends Lambda implements Function0 {
  public final Activity activity;
  
  public final Function1<Boolean, Unit> callback;
  
  public final boolean chooseApp;
  
  public final FileItem file;
  
  public DeleteFileTask(Activity activity, FileItem file, boolean chooseApp, Function1<? super Boolean, Unit> callback) {
    super(0);
    this.activity = activity;
    this.file = file;
    this.chooseApp = chooseApp;
    this.callback = (Function1<Boolean, Unit>)callback;
  }
  
  @Override
  public Object invoke() {
    FileUtilsKt.deleteFile(this.activity, String.valueOf(this.file.path), this.callback);
    return Unit.INSTANCE;
  }
}
