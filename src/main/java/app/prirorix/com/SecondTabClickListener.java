/*
 * Makes the second tab the selected one by giving it the highlighted background, resetting the
 * other three shared tab views of PreferencesFragment to plain, and turning the fragment's pager
 * to page 1.
 */
package app.prirorix.com;

import android.view.View;

import app.fastphotosforfacebook.com.R;

final class SecondTabClickListener
  implements View.OnClickListener
{
  final PreferencesFragment fragment;

  SecondTabClickListener(PreferencesFragment preferencesfragment)
  {
    super();
    fragment = preferencesfragment;
  }

  @Override
  public void onClick(View view)
  {
    PreferencesFragment.firstTab.setBackgroundResource(R.drawable.actionbar_compat_item);
    PreferencesFragment.thirdTab.setBackgroundResource(R.drawable.actionbar_compat_item);
    PreferencesFragment.fourthTab.setBackgroundResource(R.drawable.actionbar_compat_item);
    PreferencesFragment.secondTab.setBackgroundResource(R.drawable.actionbar_compat_item_preference);
    fragment.pager.setCurrentItem(1);
  }
}
