// Stand-in for the YouTube player API's player types: a Provider initialises a player and reports
// to an OnInitializedListener; onInitializationFailure(result) = initialisation failed.
package com.google.android.youtube.player;

public interface YouTubePlayer {
	interface Provider {
		void initialize(String developerKey, OnInitializedListener listener);
	}

	interface OnInitializedListener {
		/**
		 * Takes only the result and has no success callback; the library's listener also receives
		 * the Provider and has onInitializationSuccess.
		 */
		void onInitializationFailure(YouTubeInitializationResult result);
	}
}
