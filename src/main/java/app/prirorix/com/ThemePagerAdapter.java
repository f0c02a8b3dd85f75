/*
 * Supplies the four preference pages to a view pager; position n becomes a PreferencesTabFragment
 * built for page n, which picks that page's layout.
 */
package app.prirorix.com;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public final class ThemePagerAdapter extends FragmentPagerAdapter {
	public ThemePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public final int getCount() {
        return 4;
    }

    @Override
    public final Fragment getItem(int position) {
        return PreferencesTabFragment.newInstance(position);
    }
}
