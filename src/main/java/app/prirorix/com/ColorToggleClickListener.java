/*
 * Flips the custom colour box when its label is tapped, so the box's change listener does the
 * work.
 */
package app.prirorix.com;

import android.view.View;

final class ColorToggleClickListener implements View.OnClickListener {
	final PreferencesTabFragment fragment;
			
	ColorToggleClickListener(PreferencesTabFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(final View v) {
		fragment.colorCheck.setChecked(!fragment.colorCheck.isChecked());
	}
}
