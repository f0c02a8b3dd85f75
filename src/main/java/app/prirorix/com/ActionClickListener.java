package app.prirorix.com;

import android.view.View;

final class ActionClickListener implements View.OnClickListener {
	
	final Splashbook activity;
	
	ActionClickListener(Splashbook activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// Every click passes the activity's loginListener to loginClient.authorize.
		activity.loginClient.authorize(activity.loginListener);
	}
}
