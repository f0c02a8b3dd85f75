// Stand-in for the sign-in library's session: keeps the access token in its own
// SharedPreferences file ("api_session"). getAccessToken() is null when signed out.
package instagram.api.client.core;

import android.content.Context;
import android.content.SharedPreferences;

public class InstagramSession {
	private final SharedPreferences prefs;

	public InstagramSession(Context context) {
		prefs = context.getSharedPreferences("api_session", Context.MODE_PRIVATE);
	}

	public void store(String accessToken) {
		prefs.edit().putString("access_token", accessToken).commit();
	}

	public String getAccessToken() {
		return prefs.getString("access_token", null);
	}

	public void reset() {
		prefs.edit().remove("access_token").commit();
	}
}
