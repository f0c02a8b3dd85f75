package app.prirorix.com;

import android.view.View;

/**
 * A click shows the upload button, hides the upload layout and then calls the fragment's
 * hidePanel.
 */
final class ShowPanelClickListener implements View.OnClickListener {
	final newsCursorReadingFragment fragment;

	ShowPanelClickListener(newsCursorReadingFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
		public final void onClick(View v) {
			fragment.uploadButton.setVisibility(View.VISIBLE);
			fragment.uploadShowLayout.setVisibility(View.GONE);
			fragment.hidePanel();
		}
}
