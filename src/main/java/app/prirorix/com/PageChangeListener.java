package app.prirorix.com;

import android.support.v4.view.ViewPager;

final class PageChangeListener implements ViewPager.OnPageChangeListener {
	final newsCursorReadingFragment fragment;

	PageChangeListener(newsCursorReadingFragment reader)
	{
		fragment = reader;
	}

	@Override
	public final void onPageSelected(int pagePosition) {
		// Page p sits on list row p+1, matching NewsListItemClickListener; a jump of 20 or more from
		// lastPage skips the list scroll.
		int distance = Math.abs(
		fragment.lastPage.intValue() - pagePosition);

		if (distance < 20) {
			fragment.listView.smoothScrollToPosition(pagePosition + 1);
		}
		fragment.lastPage = Integer.valueOf(pagePosition);
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
	}
}
