/*
 * Flips the black theme box when its label is tapped, so the box's own change listener does the
 * work.
 */
package app.prirorix.com;

import android.view.View;

final class BlackToggleClickListener implements View.OnClickListener {
	final PreferencesTabFragment fragment;
			
	BlackToggleClickListener(PreferencesTabFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(final View v) {
		fragment.blackCheck.setChecked(!fragment.blackCheck.isChecked());
	}

}
