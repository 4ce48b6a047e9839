/*
 * Click handler that starts an email to a fixed feedback address with a preset subject. It shows a
 * short toast when no app can take the email, then closes the given dialog.
 */
package app.filebrowser.dialog;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.fileutil.FileUtilsKt;

public final class FeedbackEmailClickListener
  implements View.OnClickListener
{
  public final SettingsFragment settingsFragment;
  public final Dialog dialog;
  
  public FeedbackEmailClickListener(SettingsFragment paramSettingsFragment, Dialog paramDialog)
  {
    settingsFragment = paramSettingsFragment;
    dialog = paramDialog;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    SettingsFragment localSettingsFragment = settingsFragment;
    Dialog localDialog = dialog;
    int i = SettingsFragment.defaultFlag;
    try
    {
      // SENDTO with a mailto URI matches only apps that handle that scheme, and the chooser lists
      // them.
      Intent localIntent = new Intent("android.intent.action.SENDTO");
      localIntent.setData(Uri.parse("mailto:feedback@mail.example"));
      localIntent.putExtra("android.intent.extra.SUBJECT", "Feedback/Support");
      localSettingsFragment.startActivity(Intent.createChooser(localIntent, "Send feedback"));
    }
    catch (ActivityNotFoundException localActivityNotFoundException)
    {
      Context localContext = localSettingsFragment.getContext();
      // getContext is null once the fragment is detached, and then no toast appears.
      if (localContext != null) {
        FileUtilsKt.showToast(localContext, "There are no email client installed on your device.", 0);
      }
    }
    // This runs after both a successful start and the caught exception, so the dialog closes in
    // either case.
    localDialog.dismiss();
  }
}
