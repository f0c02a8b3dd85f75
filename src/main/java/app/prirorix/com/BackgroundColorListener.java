/*
 * Stores the colour confirmed in the background colour dialog under "bkgcolor" in the shared
 * preferences, committing at once.
 */
package app.prirorix.com;

import yuku.ambilwarna.OnAmbilWarnaListener;

final class BackgroundColorListener implements OnAmbilWarnaListener {
	final PreferencesTabFragment fragment;
			
	BackgroundColorListener(PreferencesTabFragment fragment) {
		this.fragment = fragment;
	}

	@Override public final void onOk(final int color) {
	    PreferencesFragment.preferences.edit().putInt("bkgcolor", color).commit();
	}
}
