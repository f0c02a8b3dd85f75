/*
 * Close button handler for the likers grid: one dismiss on the task's current dialog, with no
 * other state touched.
 */
package app.prirorix.com.feed;

import android.view.View;

/**
 * Closes the likers grid that PeopleLoadTask shows; by then its progressDialog field holds the grid
 * dialog.
 */
final class CloseButtonListener implements View.OnClickListener {
	final PeopleLoadTask task;

	CloseButtonListener(final PeopleLoadTask task) {
		this.task = task;
	}

	@Override
	public final void onClick(View v) {
		task.progressDialog.dismiss();
	}
}
