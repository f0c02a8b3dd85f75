package app.prirorix.com;

import yuku.ambilwarna.i;

final class BackgroundColorListener implements i {
	final PreferencesTabFragment fragment;
			
	BackgroundColorListener(PreferencesTabFragment arg) {
		this.fragment = arg;
	}

	@Override public final void a(final int color) {
	    // Stores the given color as bkgcolor without any range check.
	    PreferencesFragment.preferences.edit().putInt("bkgcolor", color).commit();
	}
}
