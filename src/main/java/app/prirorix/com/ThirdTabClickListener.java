/*
 * Marks thirdTab as the current tab and moves the pager to page 2; each of the four tab listeners
 * sets all four backgrounds, so exactly one tab is highlighted after any tab tap.
 */
package app.prirorix.com;

import android.view.View;

import app.fastphotosforfacebook.com.R;

final class ThirdTabClickListener
  implements android.view.View.OnClickListener
{
  final PreferencesFragment fragment;

  ThirdTabClickListener(PreferencesFragment preferencesfragment)
  {
    super();
    fragment = preferencesfragment;
  }

  @Override
  public void onClick(View view)
  {
    PreferencesFragment.firstTab.setBackgroundResource(R.drawable.actionbar_compat_item);
    PreferencesFragment.thirdTab.setBackgroundResource(R.drawable.actionbar_compat_item_preference);
    PreferencesFragment.fourthTab.setBackgroundResource(R.drawable.actionbar_compat_item);
    PreferencesFragment.secondTab.setBackgroundResource(R.drawable.actionbar_compat_item);
    fragment.pager.setCurrentItem(2);
  }
}
