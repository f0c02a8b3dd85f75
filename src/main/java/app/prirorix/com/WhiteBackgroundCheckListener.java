/*
 * Preference switch handler that applies background scheme 5 to the preferences fragment whenever
 * the switch becomes checked.
 */
package app.prirorix.com;

import android.widget.CompoundButton;

final class WhiteBackgroundCheckListener implements CompoundButton.OnCheckedChangeListener {
	/**
	 * The fragment whose applyBackground receives the scheme code.
	 */
	final PreferencesTabFragment fragment;
			
	WhiteBackgroundCheckListener(PreferencesTabFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onCheckedChanged(final CompoundButton buttonView,
			final boolean isChecked) {
		// Only a check acts. Code 5 also resets bkgcolorstories and selects font 1.
		if(isChecked)
		fragment.applyBackground(5);
	}
}
