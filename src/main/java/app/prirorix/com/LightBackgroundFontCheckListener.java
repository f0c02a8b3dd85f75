/*
 * Listener for the light-background font check box on the preferences tab; only a tick calls
 * PreferencesTabFragment.applyFont, with font choice 1.
 */
package app.prirorix.com;

import android.widget.CompoundButton;

final class LightBackgroundFontCheckListener implements CompoundButton.OnCheckedChangeListener {
	final PreferencesTabFragment fragment;
			
	LightBackgroundFontCheckListener(PreferencesTabFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onCheckedChanged(final CompoundButton buttonView,
			final boolean isChecked) {
		// Only a check acts. With background 0, applyFont(1) checks the grey box and clears this
		// one.
		if(isChecked)
		fragment.applyFont(1);
	}
}
