/*
 * Play Core completion callback that opens the app's store listing. It tries the market scheme
 * first, then the web page, and shows a short toast if neither opens.
 */
package app.filebrowser.dialog;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;
import kotlin.jvm.internal.Intrinsics;

public final class RateAppCompleteListener
  implements OnCompleteListener<Void>
{
  public final SettingsFragment settingsFragment;
  
  public RateAppCompleteListener(SettingsFragment paramSettingsFragment)
  {
    settingsFragment = paramSettingsFragment;
  }
  
  /**
   * The task's result is never inspected, so this runs the same way on success or failure. Nothing
   * happens when the fragment is detached.
   */
  @Override
  public final void onComplete(Task<Void> paramR)
  {
    SettingsFragment localSettingsFragment = settingsFragment;
    int i = SettingsFragment.defaultFlag;
    Context localContext = localSettingsFragment.getContext();
    if (localContext != null)
    {
      try
      {
        // The running app's own package name is appended, so the listing always matches the
        // installed package.
        Uri localUri = Uri.parse(Intrinsics.stringPlus("market://details?id=", localContext.getPackageName()));
        localContext.startActivity(new Intent("android.intent.action.VIEW", localUri));
      }
      catch (ActivityNotFoundException localActivityNotFoundException1)
      {
        // Each attempt catches only ActivityNotFoundException; any other failure propagates.
        try
        {
          Uri localUri = Uri.parse(Intrinsics.stringPlus("http://play.google.com/store/apps/details?id=", localContext.getPackageName()));
          localContext.startActivity(new Intent("android.intent.action.VIEW", localUri));
        }
        catch (ActivityNotFoundException localActivityNotFoundException2)
        {
          Toast.makeText(localContext, "You don't have any app that can open this link", 0).show();
        }
      }
    }
  }
}
