/*
 * Function that takes a string and hands it, together with a stored position and the fragment, to
 * UpdateItemRunnable on the host activity's UI thread.
 */
package app.filebrowser.dialog;

import android.app.Activity;

import com.velvatra.mlfilemanager.fragments.FileListFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FileListRunOnUiListener
  extends Lambda
  implements Function1
{
  public final FileListFragment fileListFragment;
  public final Integer position;
  
  public FileListRunOnUiListener(FileListFragment paramFileListFragment, Integer paramInteger)
  {
    super(1);
    fileListFragment = paramFileListFragment;
    position = paramInteger;
  }
  
  @Override
  public Object invoke(Object paramObject)
  {
    String paramString = (String)paramObject;
    Activity localActivity = fileListFragment.getHostActivity();
    // runOnUiThread runs the task at once on the UI thread and queues it from any other thread, so
    // invoke may be called from a background thread.
    localActivity.runOnUiThread(new UpdateItemRunnable(position, fileListFragment, paramString));
    return Unit.INSTANCE;
  }
}
