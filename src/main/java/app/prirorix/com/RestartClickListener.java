/*
 * On click, resets the login client's session, finishes the splash activity and starts it again
 * with the clear-top and single-top flags, so no extra copy stays stacked.
 */
package app.prirorix.com;

import android.content.Intent;
import android.view.View;

final class RestartClickListener implements View.OnClickListener {
	final Splashbook activity;
	
	RestartClickListener(Splashbook activity) {
		this.activity = activity;
	}
	
	public final void onClick(View v) {
		activity.loginClient.resetSession();
		activity.finish();
		Intent intent = new Intent(activity, Splashbook.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_SINGLE_TOP);
		activity.startActivity(intent);	
	}	
}
