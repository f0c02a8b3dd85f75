package app.prirorix.com;

import android.widget.CompoundButton;

final class DefaultBackgroundCheckListener implements CompoundButton.OnCheckedChangeListener {
	final PreferencesTabFragment fragment;
			
	DefaultBackgroundCheckListener(PreferencesTabFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onCheckedChanged(final CompoundButton buttonView,
			final boolean isChecked) {
		// Only a check acts, so unchecking the grey box selects no other background.
		if(isChecked)
		fragment.applyBackground(0);
	}
}
