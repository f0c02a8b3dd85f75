package app.prirorix.com;

import android.view.View;

final class GreyToggleClickListener implements View.OnClickListener {
	final PreferencesTabFragment fragment;
			
	GreyToggleClickListener(PreferencesTabFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(final View v) {
		// Turning the box on runs GreyBackgroundCheckListener; turning it off does nothing
		// more.
		fragment.greyCheck.setChecked(!fragment.greyCheck.isChecked());
	}

}
