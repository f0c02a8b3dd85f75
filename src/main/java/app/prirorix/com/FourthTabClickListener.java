/*
 * Handles a tap on the fourth tab: it marks fourthTab with the highlighted background, clears the
 * other three static tab views of PreferencesFragment, and shows pager page 3.
 */
package app.prirorix.com;

import android.view.View;

import app.fastphotosforfacebook.com.R;

final class FourthTabClickListener
  implements android.view.View.OnClickListener
{
  final PreferencesFragment fragment;

  FourthTabClickListener(PreferencesFragment preferencesfragment)
  {
    super();
    fragment = preferencesfragment;
  }

  @Override
  public void onClick(View view)
  {
    PreferencesFragment.firstTab.setBackgroundResource(R.drawable.actionbar_compat_item);
    PreferencesFragment.thirdTab.setBackgroundResource(R.drawable.actionbar_compat_item);
    PreferencesFragment.fourthTab.setBackgroundResource(R.drawable.actionbar_compat_item_preference);
    PreferencesFragment.secondTab.setBackgroundResource(R.drawable.actionbar_compat_item);
    // Index 3 is the last of the four pages, matching the fourth tab.
    fragment.pager.setCurrentItem(3);
  }
}
