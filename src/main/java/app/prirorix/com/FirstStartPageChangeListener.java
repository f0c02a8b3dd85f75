/*
 * Ignores the position it receives: TutorialFragment.followPager takes no arguments, so it reads
 * the pager state itself.
 */
package app.prirorix.com;

import android.support.v4.view.ViewPager.SimpleOnPageChangeListener;

/**
 * Set on the first-run intro's page indicator: on each page change the intro overlay and the close
 * button follow the pager's position.
 */
final class FirstStartPageChangeListener extends SimpleOnPageChangeListener {
	public final void onPageSelected(int position) {
		TutorialFragment.followPager();
	}
}
