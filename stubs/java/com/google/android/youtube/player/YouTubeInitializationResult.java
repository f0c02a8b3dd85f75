// Stand-in for the YouTube player API's initialisation result: the player service is missing.
// a() = isUserRecoverableError (false), so a(Activity), the recovery dialog, is never asked for.
package com.google.android.youtube.player;

import android.app.Activity;
import android.app.Dialog;

public enum YouTubeInitializationResult {
	SERVICE_MISSING;

	public boolean a() {
		return false;
	}

	public Dialog a(Activity activity) {
		return null;
	}
}
