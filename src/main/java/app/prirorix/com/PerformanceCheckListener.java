/*
 * Stores the high-resolution box state as the "performance" preference on every change; the
 * fragment reads the same key to restore the box on page 2.
 */
package app.prirorix.com;

import android.widget.CompoundButton;

final class PerformanceCheckListener implements CompoundButton.OnCheckedChangeListener {
	final PreferencesTabFragment fragment;
			
	PerformanceCheckListener(PreferencesTabFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
		if(isChecked)
	    	PreferencesFragment.preferences.edit().putBoolean("performance", true).commit();
		else
	    	PreferencesFragment.preferences.edit().putBoolean("performance", false).commit();
	}
}
