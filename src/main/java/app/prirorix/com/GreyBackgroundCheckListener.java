/*
 * Listener for the grey background check box on the preferences tab; a tick goes to
 * PreferencesTabFragment.applyBackground as background choice 0.
 */
package app.prirorix.com;

import android.widget.CompoundButton;

final class GreyBackgroundCheckListener implements CompoundButton.OnCheckedChangeListener {
	final PreferencesTabFragment fragment;
			
	GreyBackgroundCheckListener(PreferencesTabFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onCheckedChanged(final CompoundButton buttonView,
			final boolean isChecked) {
		// Only a check acts, so unchecking the grey box selects no other background.
		if(isChecked)
		fragment.applyBackground(0);
	}
}
