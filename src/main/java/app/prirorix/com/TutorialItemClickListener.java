/*
 * Turns a click on a tutorial list row into a smooth scroll of the shared static pager to that
 * row's position. Any exception thrown by the pager is swallowed.
 */
package app.prirorix.com;

import android.view.View;
import android.widget.AdapterView;

final class TutorialItemClickListener implements AdapterView.OnItemClickListener {
	final TutorialPageFragment fragment;
	TutorialItemClickListener(TutorialPageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {

			try {
				Tutorial.pager.setCurrentItem(position, true);
			} catch (Exception exc) {
			}
	}
}
