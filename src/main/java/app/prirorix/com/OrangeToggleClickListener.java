/*
 * Flips the orange theme box when its label is tapped, so the box's change listener does the work.
 */
package app.prirorix.com;

import android.view.View;

final class OrangeToggleClickListener implements View.OnClickListener {
	final PreferencesTabFragment fragment;
			
	OrangeToggleClickListener(PreferencesTabFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(final View v) {
		fragment.orangeCheck.setChecked(!fragment.orangeCheck.isChecked());
	}
}
