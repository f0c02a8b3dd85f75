/*
 * Supplies the intro pages by building a new TutorialFragment from the page index.
 * FragmentPagerAdapter calls getItem only for a page its fragment manager does not already hold.
 */
package app.prirorix.com;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public final class FirstStartPagerAdapter extends FragmentPagerAdapter {

	public FirstStartPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public final int getCount() {
		// Fixed at three pages. Positions 0, 1 and 2 map to the three tutorial layouts.
		return 3;
	}

	@Override
	public final Fragment getItem(int position) {
		return TutorialFragment.newInstance(position);
	}

}
