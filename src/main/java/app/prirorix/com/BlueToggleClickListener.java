/*
 * Flips the blue theme box when its label is tapped, letting the box's change listener do the
 * work.
 */
package app.prirorix.com;

import android.view.View;

final class BlueToggleClickListener implements View.OnClickListener {
	final PreferencesTabFragment fragment;
			
	BlueToggleClickListener(PreferencesTabFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(final View v) {
		fragment.blueCheck.setChecked(!fragment.blueCheck.isChecked());
	}

}
