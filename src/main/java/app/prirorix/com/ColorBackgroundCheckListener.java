/*
 * When the custom colour box is ticked, selects background 6 and opens a colour dialog seeded with
 * "bkgcolor", or 0 when it holds -1; confirming stores the colour through BackgroundColorListener.
 */
package app.prirorix.com;

import android.widget.CompoundButton;

import yuku.ambilwarna.AmbilWarnaDialog;

final class ColorBackgroundCheckListener implements CompoundButton.OnCheckedChangeListener {
	final PreferencesTabFragment fragment;
			
	ColorBackgroundCheckListener(PreferencesTabFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onCheckedChanged(final CompoundButton buttonView,
			final boolean isChecked) {
		if(isChecked) {
			fragment.applyBackground(6);
			final int color = PreferencesFragment.preferences.getInt("bkgcolor", -1);
			new AmbilWarnaDialog(fragment.getActivity(), color == -1 ? 0 : color, new BackgroundColorListener(fragment)).show();
		}
	}
}
