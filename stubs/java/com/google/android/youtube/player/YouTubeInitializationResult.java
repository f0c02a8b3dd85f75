// Stand-in for the YouTube player API's initialisation result: the player service is missing.
// a() = isUserRecoverableError (false), a(Activity) = an error dialog.
package com.google.android.youtube.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

public enum YouTubeInitializationResult {
	SERVICE_MISSING;

	public boolean a() {
		return false;
	}

	public Dialog a(Activity activity) {
		return new AlertDialog.Builder(activity).setMessage(toString()).create();
	}
}
