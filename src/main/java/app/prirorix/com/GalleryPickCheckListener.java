/*
 * When the gallery box is ticked, selects background 1 and opens the system image picker for
 * external images.
 */
package app.prirorix.com;

import android.content.Intent;
import android.provider.MediaStore;
import android.widget.CompoundButton;

final class GalleryPickCheckListener implements CompoundButton.OnCheckedChangeListener {
	final PreferencesTabFragment fragment;
			
	GalleryPickCheckListener(PreferencesTabFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onCheckedChanged(final CompoundButton buttonView,
			final boolean isChecked) {
		if(isChecked) {
			fragment.applyBackground(1);
			final Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			// Request code 2 is the one onActivityResult in the fragment handles to store the
			// picked image address.
			fragment.startActivityForResult(intent, 2);
		}
	}
}
