/*
 * Keeps the story list and the pager in step when a row is tapped: it stores the page, turns the
 * pager and scrolls the list.
 */
package app.prirorix.com;

import android.view.View;
import android.widget.AdapterView;

final class NewsListItemClickListener implements AdapterView.OnItemClickListener {

	final newsCursorReadingFragment fragment;

	NewsListItemClickListener(newsCursorReadingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
		public final void onItemClick(AdapterView <?> parent, final View view, final int position,
		long id) {
			// The list is one row ahead of the pager: row n shows page n-1.
			fragment.position=
			position - 1;
			// Tapping row 0 stores -1 in position, while ViewPager clamps the page itself to 0.
			fragment.pager.setCurrentItem(position - 1);
			fragment.listView.smoothScrollToPosition(position);
		}
}
