/*
 * Singleton function that maps a FileItem to its path field. An argument of any other type fails
 * the cast.
 */
package app.filebrowser.dialog;

import app.model2.FileItem;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FileNamePicker
  extends Lambda
  implements Function1
{
  public static final FileNamePicker INSTANCE = new FileNamePicker();
  
  public FileNamePicker()
  {
    super(1);
  }
  
  @Override
  public Object invoke(Object paramObject)
  {
    FileItem paramFileItem = (FileItem)paramObject;
    return paramFileItem.path;
  }
}
