// Stand-in for the YouTube player API's initialisation result: the player service is missing.
// The error is not user-recoverable, so getErrorDialog, the recovery dialog, is never asked for.
package com.google.android.youtube.player;

import android.app.Activity;
import android.app.Dialog;

public enum YouTubeInitializationResult {
	/**
	 * The only constant here; the library's enum also has SUCCESS and other error results.
	 */
	SERVICE_MISSING;

	public boolean isUserRecoverableError() {
		return false;
	}

	public Dialog getErrorDialog(Activity activity) {
		return null;
	}
}
