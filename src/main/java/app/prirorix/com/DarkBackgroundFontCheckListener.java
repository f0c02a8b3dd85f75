/*
 * Listener for the dark-background font check box on the preferences tab; only a tick reaches
 * PreferencesTabFragment.applyFont, with font choice 0.
 */
package app.prirorix.com;

import android.widget.CompoundButton;

final class DarkBackgroundFontCheckListener implements CompoundButton.OnCheckedChangeListener {
	final PreferencesTabFragment fragment;
			
	DarkBackgroundFontCheckListener(PreferencesTabFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onCheckedChanged(final CompoundButton buttonView,
			final boolean isChecked) {
		// Only a check acts. With background 5, applyFont(0) checks the white box and clears this
		// one.
		if(isChecked)
		fragment.applyFont(0);
	}
}
