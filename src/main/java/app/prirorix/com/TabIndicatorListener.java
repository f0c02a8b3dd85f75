/*
 * Highlights the tab that matches the selected pager page. The selected tab gets the preference
 * drawable and the other three get the plain item drawable. Tabs are the fragment's four static
 * views, mapped 0 to firstTab, 1 to secondTab, 2 to thirdTab and 3 to fourthTab. Any other
 * position leaves all backgrounds unchanged.
 */
package app.prirorix.com;

import android.support.v4.view.ViewPager.SimpleOnPageChangeListener;

import app.fastphotosforfacebook.com.R;

final class TabIndicatorListener extends SimpleOnPageChangeListener {
	public final void onPageSelected(int position) {
		// Each branch sets all four tabs, so the previous highlight is cleared whichever page was
		// shown before; selecting page 2 after page 1 moves the highlight from secondTab to
		// thirdTab.
		if(position == 0) {
			PreferencesFragment.firstTab.setBackgroundResource(R.drawable.actionbar_compat_item_preference);
			PreferencesFragment.thirdTab.setBackgroundResource(R.drawable.actionbar_compat_item);
			PreferencesFragment.fourthTab.setBackgroundResource(R.drawable.actionbar_compat_item);
			PreferencesFragment.secondTab.setBackgroundResource(R.drawable.actionbar_compat_item);
		} else if(position == 1) {
			PreferencesFragment.firstTab.setBackgroundResource(R.drawable.actionbar_compat_item);
			PreferencesFragment.thirdTab.setBackgroundResource(R.drawable.actionbar_compat_item);
			PreferencesFragment.fourthTab.setBackgroundResource(R.drawable.actionbar_compat_item);
			PreferencesFragment.secondTab.setBackgroundResource(R.drawable.actionbar_compat_item_preference);
		} else if(position == 2) {
			PreferencesFragment.firstTab.setBackgroundResource(R.drawable.actionbar_compat_item);
			PreferencesFragment.thirdTab.setBackgroundResource(R.drawable.actionbar_compat_item_preference);
			PreferencesFragment.fourthTab.setBackgroundResource(R.drawable.actionbar_compat_item);
			PreferencesFragment.secondTab.setBackgroundResource(R.drawable.actionbar_compat_item);	
		} else if(position == 3) {
			PreferencesFragment.firstTab.setBackgroundResource(R.drawable.actionbar_compat_item);
			PreferencesFragment.thirdTab.setBackgroundResource(R.drawable.actionbar_compat_item);
			PreferencesFragment.fourthTab.setBackgroundResource(R.drawable.actionbar_compat_item_preference);
			PreferencesFragment.secondTab.setBackgroundResource(R.drawable.actionbar_compat_item);	
		}
	}
};
