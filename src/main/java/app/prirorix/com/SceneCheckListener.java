package app.prirorix.com;

import android.os.AsyncTask;
import android.view.View;
import android.widget.CompoundButton;

final class SceneCheckListener implements CompoundButton.OnCheckedChangeListener {
	final PreferencesTabFragment fragment;
			
	SceneCheckListener(PreferencesTabFragment arg) {
		this.fragment = arg;
	}

	@Override
	public final void onCheckedChanged(final CompoundButton buttonView,
			final boolean isChecked) {
		if(isChecked) {
			// When fetchDone is set, only the loading views are shown.
			if(PreferencesFragment.fetchDone) {
				PreferencesFragment.loadingView.setVisibility(View.VISIBLE);
				PreferencesFragment.loadingAnimation.start();
				PreferencesFragment.loadingText.setVisibility(View.VISIBLE);
				PreferencesFragment.loadingIcon.setVisibility(View.VISIBLE); 
				
			} else {
				// An AsyncTask runs only once. execute() on a finished task throws
				// IllegalStateException, which the catch absorbs.
				try {
					if(PreferencesFragment.fetchTask.getStatus() != AsyncTask.Status.RUNNING)
					PreferencesFragment.fetchTask.execute();
				} catch(Exception e) {}
			}
			// The background becomes 2 in either case.
			fragment.applyBackground(2);
		}
	}
}
