/*
 * When the first-theme box is ticked, shows the scene picture panel and starts its animation if
 * pictures are loaded, otherwise starts the shared fetch task, then selects background 2.
 */
package app.prirorix.com;

import android.os.AsyncTask;
import android.view.View;
import android.widget.CompoundButton;

final class SceneCheckListener implements CompoundButton.OnCheckedChangeListener {
	final PreferencesTabFragment fragment;
			
	SceneCheckListener(PreferencesTabFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onCheckedChanged(final CompoundButton buttonView,
			final boolean isChecked) {
		if(isChecked) {
			// Once the pictures are loaded, the panel is only shown again.
			if(PreferencesFragment.imagesLoaded) {
				PreferencesFragment.gallery.setVisibility(View.VISIBLE);
				PreferencesFragment.loadingAnimation.start();
				PreferencesFragment.dimView.setVisibility(View.VISIBLE);
				PreferencesFragment.hintView.setVisibility(View.VISIBLE); 
				
			} else {
				try {
					// An AsyncTask instance runs once, so execute throws if it already ran; that
					// throw is caught here and nothing is started.
					if(PreferencesFragment.fetchTask.getStatus() != AsyncTask.Status.RUNNING)
					PreferencesFragment.fetchTask.execute();
				} catch(Exception e) {}
			}
			fragment.applyBackground(2);
		}
	}
}
