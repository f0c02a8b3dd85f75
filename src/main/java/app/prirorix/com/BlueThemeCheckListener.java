/*
 * When the box is ticked, turns the stories background on, selects font 0, stores two fixed
 * colours as main and stories colour, then selects background 9.
 */
package app.prirorix.com;

import android.graphics.Color;
import android.widget.CompoundButton;

final class BlueThemeCheckListener implements CompoundButton.OnCheckedChangeListener {
	final PreferencesTabFragment fragment;
			
	BlueThemeCheckListener(PreferencesTabFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onCheckedChanged(final CompoundButton buttonView,
			final boolean isChecked) {
		if(isChecked) {
			PreferencesFragment.preferences.edit().putBoolean("storiesbackground", isChecked).commit();
			fragment.applyFont(0);
			PreferencesFragment.preferences.edit().putInt("bkgcolor", Color.parseColor("#006aa8")).commit();
			PreferencesFragment.preferences.edit().putInt("bkgcolorstories", Color.parseColor("#3a5276")).commit();
			// 9 is above 5, so applyBackground keeps the stories flag and colour written above.
			fragment.applyBackground(9);
		}
	}
}
