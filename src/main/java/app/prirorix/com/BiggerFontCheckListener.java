/*
 * Copies each change of the bigger-font check box into the "fontbigger" preference, so the stored
 * flag matches the box after every tap.
 */
package app.prirorix.com;

import android.widget.CompoundButton;

final class BiggerFontCheckListener implements CompoundButton.OnCheckedChangeListener {
	final PreferencesTabFragment fragment;
			
	BiggerFontCheckListener(PreferencesTabFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onCheckedChanged(final CompoundButton buttonView,
			final boolean isChecked) {
		PreferencesFragment.preferences.edit().putBoolean("fontbigger", isChecked).commit();
	}
}
