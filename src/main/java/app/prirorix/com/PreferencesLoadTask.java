/*
 * Shows the preferences fragment's gallery, loading animation, overlay views and progress view. It
 * then passes the fragment's shared imagesLoaded flag through the background step unchanged.
 */
package app.prirorix.com;

import android.os.AsyncTask;
import android.view.View;

final class PreferencesLoadTask extends AsyncTask<Object, Object, Object> {
	final PreferencesFragment owner;

	PreferencesLoadTask(PreferencesFragment owner) {
		this.owner = owner;
	}

	@Override
	protected final void onPreExecute() {
		PreferencesFragment.gallery.setVisibility(View.VISIBLE);
		PreferencesFragment.loadingAnimation.start();
		PreferencesFragment.dimView.setVisibility(View.VISIBLE);
		PreferencesFragment.hintView.setVisibility(View.VISIBLE);
		owner.progressView.setVisibility(View.VISIBLE);		
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return PreferencesFragment.imagesLoaded;
	}
	
	@Override
	protected final void onPostExecute(Object result) {
		try {
			// Images load and a new adapter is set only when the flag was false. Any exception,
			// including one from unboxing a null flag, also skips hiding the progress view.
			if (!(Boolean) result) {
				 PreferencesFragment.loadImages();

				 PreferencesFragment.gallery
						.setAdapter(new GalleryImageAdapter(owner));
			}
			
			owner.progressView.setVisibility(View.GONE);
		} catch (Exception ignored) {}
	}
}
