/*
 * Deletes a list of files by starting one FileUtilsKt.deleteFile call per file. Each call gets its
 * own DeleteFileCallback that knows the file's position and shares one success flag. The user
 * callback gets a single answer on the UI thread: true if any deletion reported success. For
 * example, results true, false, false give true, while all false gives false.
 */
package app.fileutil;

import android.app.Activity;
import app.model2.FileItem;
import java.util.Iterator;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class DeleteFilesTask extends Lambda implements Function0 {
  public final Activity activity;
  
  public final Function1<Boolean, Unit> callback;
  
  public final boolean chooseApp;
  
  public final List<FileItem> files;
  
  public DeleteFilesTask(Activity activity, List<FileItem> files, boolean chooseApp, Function1<? super Boolean, Unit> callback) {
    super(0);
    this.activity = activity;
    this.files = files;
    this.chooseApp = chooseApp;
    this.callback = (Function1<Boolean, Unit>)callback;
  }
  
  @Override
  public Object invoke() {
    Activity activity = this.activity;
    List<FileItem> files = this.files;
    Function1<Boolean, Unit> callback = this.callback;
    // An empty list reports true at once, because otherwise no DeleteFileCallback would ever fire.
    if (files.isEmpty()) {
      activity.runOnUiThread(new OnSuccessRunnable(callback));
    } else {
      // set as soon as any single file reports success
      Ref.BooleanRef wasSuccess = new Ref.BooleanRef();
      Iterator<FileItem> iterator = files.iterator();
      int index = 0;
      while (iterator.hasNext()) {
        FileItem fileItem = iterator.next();
        int next = index + 1;
        // Negative only if the counter wrapped past Integer.MAX_VALUE. The Kotlin helper then
        // throws an ArithmeticException, so the throw null after it is never reached.
        if (index < 0) {
          kotlin.collections.CollectionsKt.throwIndexOverflow();
          throw null;
        } 
        FileUtilsKt.deleteFile(activity, String.valueOf(fileItem.path), new DeleteFileCallback(wasSuccess, index, files, activity, callback));
        index = next;
      } 
    } 
    return Unit.INSTANCE;
  }
}
