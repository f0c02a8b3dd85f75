/*
 * A click needs only the shared static FirstStart.pager, which it moves to index 2.
 */
package app.prirorix.com;

import android.view.View;

/**
 * The intro's close button: like back, it skips to the last page, whose yes button closes the
 * intro.
 */
final class FirstStartCloseClickListener implements View.OnClickListener {
	final FirstStart activity;

	FirstStartCloseClickListener(FirstStart activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		FirstStart.pager.setCurrentItem(2);
	}
}
