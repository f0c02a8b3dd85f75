/*
 * Selects the first of four tabs: it gives firstTab the highlighted background, sets the plain one
 * on the other three static tab views of PreferencesFragment, and shows pager page 0.
 */
package app.prirorix.com;

import android.view.View;

import app.fastphotosforfacebook.com.R;

final class FirstTabClickListener
  implements View.OnClickListener
{
  final PreferencesFragment fragment;

  FirstTabClickListener(PreferencesFragment preferencesfragment)
  {
    super();
    fragment = preferencesfragment;
  }

  @Override
  public void onClick(View view)
  {
    PreferencesFragment.firstTab.setBackgroundResource(R.drawable.actionbar_compat_item_preference);
    PreferencesFragment.thirdTab.setBackgroundResource(R.drawable.actionbar_compat_item);
    PreferencesFragment.fourthTab.setBackgroundResource(R.drawable.actionbar_compat_item);
    PreferencesFragment.secondTab.setBackgroundResource(R.drawable.actionbar_compat_item);
    // Pages are numbered 0 to 3 in tab order, so the first tab maps to page 0.
    fragment.pager.setCurrentItem(0);
  }
}
