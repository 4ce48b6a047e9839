/*
 * Receives the result of one file deletion started by DeleteFilesTask and folds it into a flag
 * shared by every file of that batch. Any true sets the flag; false never clears it.
 */
package app.fileutil;

import android.app.Activity;
import app.model2.FileItem;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class DeleteFileCallback extends Lambda implements Function1 {
  public final Activity activity;
  
  public final Function1<Boolean, Unit> callback;
  
  public final List<FileItem> files;
  
  public final int index;
  
  public final Ref.BooleanRef result;
  
  public DeleteFileCallback(Ref.BooleanRef result, int index, List<FileItem> files, Activity activity, Function1<? super Boolean, Unit> callback) {
    super(1);
    this.result = result;
    this.index = index;
    this.files = files;
    this.activity = activity;
    this.callback = (Function1<Boolean, Unit>)callback;
  }
  
  @Override
  public Object invoke(Object success) {
    if (((Boolean)success).booleanValue())
      this.result.element = true; 
    // Only the callback for the last list position posts the report, with whatever the flag holds
    // at that moment. For three files, index 2 sends it.
    if (this.index == this.files.size() - 1) {
      Activity activity = this.activity;
      Function1<Boolean, Unit> callback = this.callback;
      Ref.BooleanRef result = this.result;
      activity.runOnUiThread(new NotifyResultRunnable(callback, result));
    } 
    return Unit.INSTANCE;
  }
}
