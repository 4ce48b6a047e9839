/*
 * Compares FileItems by the negated isDirectory result. Boolean false sorts before true, and equal
 * flags give zero.
 */
package app.filebrowser.dialog;

import app.model2.FileItem;
import kotlin.comparisons.ComparisonsKt;

import java.io.File;
import java.util.Comparator;

// orders directories before other files
public final class FileTypeComparator<T>
  implements Comparator<T>
{
  @Override
  public final int compare(T paramT1, T paramT2)
  {
    FileItem localItem1 = (FileItem)paramT1;
    // Each call checks the file system for both paths. A null path becomes the string "null".
    Boolean localBoolean1 = Boolean.valueOf(!new File(String.valueOf(localItem1.path)).isDirectory());
    FileItem localItem2 = (FileItem)paramT2;
    return ComparisonsKt.compareValues(localBoolean1, Boolean.valueOf(!new File(String.valueOf(localItem2.path)).isDirectory()));
  }
}
