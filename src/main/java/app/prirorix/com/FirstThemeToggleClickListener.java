/*
 * Flips the first-theme box when its label is tapped, so the box's change listener does the work.
 */
package app.prirorix.com;

import android.view.View;

final class FirstThemeToggleClickListener implements View.OnClickListener {
	final PreferencesTabFragment fragment;
			
	FirstThemeToggleClickListener(PreferencesTabFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(final View v) {
		fragment.firstThemeCheck.setChecked(!fragment.firstThemeCheck.isChecked());
	}

}
