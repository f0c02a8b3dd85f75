/*
 * Hides the static hint view once, five seconds after start is called, unless the fragment is
 * finishing by then.
 */
package app.prirorix.com;

import android.os.CountDownTimer;
import android.view.View;

final class PreferencesHideTimer extends CountDownTimer {
	final PreferencesFragment fragment;

	PreferencesHideTimer(PreferencesFragment preferencesfragment) {
        super(5000L, 5000L);
        fragment = preferencesfragment;
	}

	@Override
	public void onTick(long millisUntilFinished) {
	}

	@Override
	public void onFinish() {
		if (!fragment.isFinishing()) {
			PreferencesFragment.hintView.setVisibility(View.GONE);
		}
	}
}
