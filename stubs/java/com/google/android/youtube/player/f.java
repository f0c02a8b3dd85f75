// Stand-in for the YouTube player API's initialisation listener under its short name:
// a(result) = initialisation failed.
package com.google.android.youtube.player;

public interface f {
	void a(YouTubeInitializationResult result);
}
