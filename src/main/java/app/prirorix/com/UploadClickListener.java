/*
 * Click handler for the reader's upload button: it swaps the button for the comment panel and
 * starts the image chooser, whose picked Uri comes back through the reader's onActivityResult.
 */
package app.prirorix.com;

import android.content.Intent;
import android.view.View;

import app.prirorix.com.imageschooser.MultiImageChooserActivity;

/**
 * Opens the comment panel and lets the user pick the image to send with the comment.
 */
final class UploadClickListener implements View.OnClickListener {
	final newsCursorReadingFragment fragment;

	UploadClickListener(newsCursorReadingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		fragment.uploadButton.setVisibility(View.GONE);
		fragment.uploadShowLayout.setVisibility(View.VISIBLE);
		// Request code 1; the reader's onActivityResult does not check the code, so any OK result
		// with data sets imageUri.
		fragment.startActivityForResult(new Intent(fragment, MultiImageChooserActivity.class), 1);
	}
}
