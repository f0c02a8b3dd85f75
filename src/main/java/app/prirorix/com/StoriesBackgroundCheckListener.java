/*
 * Writes the stories-background flag on every change. Ticking opens a colour dialog seeded with
 * "bkgcolorstories", or 0 when it holds -1, saved through StoriesColorListener; unticking resets
 * the stored colour.
 */
package app.prirorix.com;

import android.widget.CompoundButton;

import yuku.ambilwarna.AmbilWarnaDialog;

final class StoriesBackgroundCheckListener implements CompoundButton.OnCheckedChangeListener {
	final PreferencesTabFragment fragment;
			
	StoriesBackgroundCheckListener(PreferencesTabFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onCheckedChanged(final CompoundButton buttonView,
			final boolean isChecked) {
		PreferencesFragment.preferences.edit().putBoolean("storiesbackground", isChecked).commit();
		if(isChecked) {
			final int color = PreferencesFragment.preferences.getInt("bkgcolorstories", -1);
			new AmbilWarnaDialog(fragment.getActivity(), color == -1 ? 0 : color, new StoriesColorListener(fragment)).show();
		} else {
			// -1 marks no stories colour, the same value applyBackground writes for backgrounds 0
			// and 5.
			PreferencesFragment.preferences.edit().putInt("bkgcolorstories", -1).commit();			
			}
	}
}
