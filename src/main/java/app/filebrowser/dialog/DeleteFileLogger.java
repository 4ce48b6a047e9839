/*
 * Singleton one-argument function that takes a Boolean, turns it into text and always returns
 * Unit.
 */
package app.filebrowser.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DeleteFileLogger
  extends Lambda
  implements Function1
{
  public static final DeleteFileLogger INSTANCE = new DeleteFileLogger();
  
  public DeleteFileLogger()
  {
    super(1);
  }
  
  /**
   * A null argument fails when it is unboxed, and a non-Boolean argument fails the cast.
   */
  @Override
  public Object invoke(Object paramObject)
  {
    // builds the log text only; the result is not used
    Intrinsics.stringPlus("=== ", Boolean.valueOf(((Boolean)paramObject).booleanValue()));
    return Unit.INSTANCE;
  }
}
