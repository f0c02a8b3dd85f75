/*
 * Feeds the tutorial pager 20 pages, creating each page fragment from its position and taking
 * titles from Tutorial.titles, which therefore needs at least 20 entries.
 */
package app.prirorix.com;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public final class TutorialPagerAdapter extends FragmentPagerAdapter {
	 
	public TutorialPagerAdapter(FragmentManager fm) {
		super(fm);
	}
 
	@Override
	public final int getCount() {
		return 20;
	}
	
	@Override
	public final Fragment getItem(int position) {
		return TutorialPageFragment.newInstance(position);
	}
	
	@Override
	public final CharSequence getPageTitle(int position) {
		return Tutorial.titles[position];
	}
}
