/*
 * Click handler that opens a category screen from the home fragment. It builds the arguments for
 * category code 13 and passes them to openFragmentViewActivity.
 */
package app.filebrowser.dialog;

import android.view.View;

public final class DownloadCategoryClickListener
  implements View.OnClickListener
{
  public final HomeFragment owner;
  
  public DownloadCategoryClickListener(HomeFragment paramHomeFragment)
  {
    owner = paramHomeFragment;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    HomeFragment localHomeFragment = owner;
    int i = HomeFragment.defaultCategory;
    localHomeFragment.openFragmentViewActivity(localHomeFragment.newCategoryArguments(13));
  }
}
