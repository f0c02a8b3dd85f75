package app.prirorix.com;

import android.view.View;

final class WhiteToggleClickListener implements View.OnClickListener {
	final PreferencesTabFragment fragment;
			
	WhiteToggleClickListener(PreferencesTabFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(final View v) {
		// Turning the box on runs WhiteBackgroundCheckListener; turning it off does nothing more.
		fragment.whiteCheck.setChecked(!fragment.whiteCheck.isChecked());
	}

}
