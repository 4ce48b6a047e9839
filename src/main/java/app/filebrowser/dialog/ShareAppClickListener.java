/*
 * Click handler that shares a text link to the app. It joins a string resource with a fixed
 * package identifier and offers the result as plain text through a "Share via" chooser.
 */
package app.filebrowser.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.velvatra.mlfilemanager.R;

import kotlin.jvm.internal.Intrinsics;

public final class ShareAppClickListener
  implements View.OnClickListener
{
  public final SettingsFragment settingsFragment;
  
  public ShareAppClickListener(SettingsFragment paramSettingsFragment)
  {
    settingsFragment = paramSettingsFragment;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    SettingsFragment localSettingsFragment = settingsFragment;
    int i = SettingsFragment.defaultFlag;
    Context localContext = localSettingsFragment.getContext();
    // Nothing is shared when the fragment is detached and getContext returns null.
    if (localContext != null)
    {
      String localUrl = Intrinsics.stringPlus(localSettingsFragment.getString(R.string.share_app_url), "com.velvatra.mlfilemanager");
      // Any exception from building or starting the share is printed and otherwise ignored, so the
      // user sees nothing.
      try
      {
        Intent localIntent = new Intent("android.intent.action.SEND");
        localIntent.setType("text/plain");
        localIntent.putExtra("android.intent.extra.TEXT", localUrl);
        localContext.startActivity(Intent.createChooser(localIntent, "Share via"));
      }
      catch (Exception localException)
      {
        localException.printStackTrace();
      }
    }
  }
}
