package app.prirorix.com.imageschooser;

import android.view.View;

/**
 * click listener for the select button of the chooser
 * 
 */
final class SelectClickListener implements View.OnClickListener {
	final MultiImageChooserActivity activity;

	SelectClickListener(final MultiImageChooserActivity multiImageChooserActivity) {
		activity = multiImageChooserActivity;
	}

	/**
	 * Calls selectClicked with a null view, then finishes the chooser.
	 */
	@Override
	public void onClick(final View view) {
		activity.selectClicked(null);
		MultiImageChooserActivity.finishSelection(activity.chooser);
	}
}
