/*
 * Moves a batch of files into one directory by renaming each one. Name clashes are resolved per
 * destination path. It then posts ReportCopyResultRunnable to the UI thread with the new paths.
 * The counter is shared with that runnable and is lowered by one for each skipped clash, so the
 * report can compare it with the number of paths actually moved.
 */
package app.fileutil;

import android.app.Activity;
import app.config.StatusCallback;
import app.model2.FileItem;
import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class MoveFilesTask extends Lambda implements Function0 {
  public final Activity activity;
  
  public final Ref.IntRef counter;
  
  public final String destinationDir;
  
  public final ArrayList<FileItem> files;
  
  public final StatusCallback listener;
  
  public final LinkedHashMap<String, Integer> resultsByPath;
  
  public MoveFilesTask(ArrayList<FileItem> files, String destinationDir, LinkedHashMap<String, Integer> resultsByPath, Ref.IntRef counter, Activity activity, StatusCallback listener) {
    super(0);
    this.files = files;
    this.destinationDir = destinationDir;
    this.resultsByPath = resultsByPath;
    this.counter = counter;
    this.activity = activity;
    this.listener = listener;
  }
  
  @Override
  public Object invoke() {
    ArrayList movedPaths = new ArrayList(this.files.size());
    File destination = new File(this.destinationDir);
    for (FileItem fileItem : this.files) {
      // The target keeps the source's file name, so moving /a/b.txt into /c gives /c/b.txt.
      File newFile = new File(destination, (new File(fileItem.path)).getName());
      if (newFile.exists()) {
        // 1: skip the file, 4: keep both under another name, otherwise overwrite
        LinkedHashMap<String, Integer> results = this.resultsByPath;
        String path = newFile.getAbsolutePath();
        if (FileUtilsKt.getConflictResolution(results, path) == 1) {
          Ref.IntRef fileCount = this.counter;
          // A skipped target still exists, so the rename check below leaves the source where it
          // is.
          fileCount.element--;
        } else {
          results = this.resultsByPath;
          path = newFile.getAbsolutePath();
          if (FileUtilsKt.getConflictResolution(results, path) == 4) {
            newFile = FileUtilsKt.getAlternativeFile(this.activity, newFile);
          } else {
            // If this delete fails, the target still exists and the source is likewise left in
            // place.
            newFile.delete();
          } 
        } 
      } 
      // renameTo reports false instead of throwing, for example across storage volumes. Such files
      // are neither listed nor removed from the media store.
      if (!newFile.exists() && (new File(fileItem.path)).renameTo(newFile)) {
        newFile.setLastModified(System.currentTimeMillis());
        movedPaths.add(newFile.getAbsolutePath());
        // The old path is removed from the media store only after its file has moved.
        FileUtilsKt.deleteFromMediaStore(this.activity, String.valueOf(fileItem.path), null);
      } 
    } 
    String destinationPath = this.destinationDir;
    this.activity.runOnUiThread(new ReportCopyResultRunnable(movedPaths, this.listener, this.counter, destinationPath));
    return Unit.INSTANCE;
  }
}
