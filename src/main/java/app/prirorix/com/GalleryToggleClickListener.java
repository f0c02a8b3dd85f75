/*
 * Flips the gallery box when its label is tapped, so the box's change listener does the work.
 */
package app.prirorix.com;

import android.view.View;

final class GalleryToggleClickListener implements View.OnClickListener {
	final PreferencesTabFragment fragment;
			
	GalleryToggleClickListener(PreferencesTabFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(final View v) {
		fragment.galleryCheck.setChecked(!fragment.galleryCheck.isChecked());
	}
}
