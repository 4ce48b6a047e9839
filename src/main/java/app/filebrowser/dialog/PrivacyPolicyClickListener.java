/*
 * Click handler on the settings screen that starts PrivacyPolicyActivity with an explicit intent
 * built from the fragment's context.
 */
package app.filebrowser.dialog;

import android.content.Intent;
import android.view.View;

import com.velvatra.mlfilemanager.activity.PrivacyPolicyActivity;

public final class PrivacyPolicyClickListener
  implements View.OnClickListener
{
  public final SettingsFragment settingsFragment;
  
  public PrivacyPolicyClickListener(SettingsFragment paramSettingsFragment)
  {
    settingsFragment = paramSettingsFragment;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    SettingsFragment localSettingsFragment = settingsFragment;
    int i = SettingsFragment.defaultFlag;
    // Fragment.startActivity throws IllegalStateException when the fragment is not attached to an
    // activity.
    localSettingsFragment.startActivity(new Intent(localSettingsFragment.getContext(), PrivacyPolicyActivity.class));
  }
}
