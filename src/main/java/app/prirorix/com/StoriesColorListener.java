/*
 * Stores the colour confirmed in the stories colour dialog under "bkgcolorstories", committing at
 * once.
 */
package app.prirorix.com;

import yuku.ambilwarna.OnAmbilWarnaListener;

final class StoriesColorListener implements OnAmbilWarnaListener {
	final PreferencesTabFragment fragment;
			
	StoriesColorListener(PreferencesTabFragment fragment) {
		this.fragment = fragment;
	}

	@Override public final void onOk(final int color) {
	    PreferencesFragment.preferences.edit().putInt("bkgcolorstories", color).commit();
	}
}
