// Stand-in for the sign-in library's login client (no sign-in service is rebuilt): it signs in at
// once with the token of system property "api.token" (default "local-token"), stores it in
// InstagramSession and calls the listener's success.
//   authorize(AuthListener) = sign in;  resetSession() = sign out.
package instagram.api.client.core;

import android.content.Context;

public class InstagramApp {
	private final InstagramSession session;

	public InstagramApp(Context context) {
		session = new InstagramSession(context);
	}

	public void authorize(AuthListener listener) {
		session.store(System.getProperty("api.token", "local-token"));
		listener.onSuccess();
	}

	public void resetSession() {
		session.reset();
	}
}
