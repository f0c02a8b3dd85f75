/*
 * On click, moves the tutorial's shared static pager back to its first page, index 0.
 */
package app.prirorix.com;

import android.view.View;

final class FirstPageClickListener implements View.OnClickListener {
	final Tutorial activity;
	FirstPageClickListener(Tutorial activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Tutorial.pager.setCurrentItem(0);
	}
}
