/*
 * When the box is ticked, turns the stories background on, selects font 0, stores black as both
 * main and stories colour, then selects background 7.
 */
package app.prirorix.com;

import android.graphics.Color;
import android.widget.CompoundButton;

final class BlackThemeCheckListener implements CompoundButton.OnCheckedChangeListener {
	final PreferencesTabFragment fragment;
			
	BlackThemeCheckListener(PreferencesTabFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onCheckedChanged(final CompoundButton buttonView,
			final boolean isChecked) {
		if(isChecked) {
			PreferencesFragment.preferences.edit().putBoolean("storiesbackground", isChecked).commit();
			fragment.applyFont(0);
			PreferencesFragment.preferences.edit().putInt("bkgcolor", Color.BLACK).commit();
			PreferencesFragment.preferences.edit().putInt("bkgcolorstories", Color.BLACK).commit();
			// 7 is above 5, so applyBackground leaves the stories flag and stories colour written
			// above untouched.
			fragment.applyBackground(7);
		}
	}
}
