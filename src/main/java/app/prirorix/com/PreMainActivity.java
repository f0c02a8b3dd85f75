/*
 * Routes the app launch from the stored access token. It copies the token into Utility's statics,
 * starts the feed or the sign-in screen, and may stack the intro above it. Then it finishes, so
 * Back never returns here.
 */
package app.prirorix.com;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import instagram.api.client.core.InstagramSession;

/**
 * The launcher. It takes the user from the saved session: signed out to the sign-in screen,
 * signed in to the main feed. Until a sign-in has cleared "latuaprimavolta", the first-run intro
 * opens on top.
 */
public class PreMainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String token = new InstagramSession(this).getAccessToken();
		// apiToken falls back to "NA" with no token, but userKey keeps the null, so readers of
		// userKey must handle null.
		Utility.apiToken = token != null ? token : "NA";
		Utility.userKey = token;

		startActivity(new Intent(this, token != null ? Hackbook.class : Splashbook.class));
		// FirstStart starts after the main screen and so lands on top; the flag defaults to true,
		// so with no stored value the intro shows.
		if (new SettingsStore(this, getSharedPreferences("ff", Context.MODE_PRIVATE)).getBoolean("latuaprimavolta", true))
			startActivity(new Intent(this, FirstStart.class));
		finish();
	}
}
