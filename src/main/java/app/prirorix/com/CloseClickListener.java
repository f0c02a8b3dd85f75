/*
 * Closes the tutorial activity by finishing it when the bound view is clicked.
 */
package app.prirorix.com;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
	final Tutorial activity;

	CloseClickListener(Tutorial activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
