// Stand-in for the YouTube player API's player view: no player is available, so initialising it
// reports YouTubeInitializationResult.SERVICE_MISSING to the listener.
package com.google.android.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class YouTubePlayerView extends View implements YouTubePlayer.Provider {
	public YouTubePlayerView(Context context) {
		super(context);
	}

	public YouTubePlayerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
		// Always fails at once without contacting any service; the library's view connects to the
		// YouTube app and can succeed.
		listener.onInitializationFailure(YouTubeInitializationResult.SERVICE_MISSING);
	}
}
