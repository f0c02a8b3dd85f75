package app.prirorix.com;

import yuku.ambilwarna.i;

final class StoriesColorListener implements i {
	final PreferencesTabFragment fragment;
			
	StoriesColorListener(PreferencesTabFragment arg) {
		this.fragment = arg;
	}

	@Override public final void a(final int color) {
	    // Stores the given color as bkgcolorstories, where -1 reads as unset.
	    PreferencesFragment.preferences.edit().putInt("bkgcolorstories", color).commit();
	}
}
