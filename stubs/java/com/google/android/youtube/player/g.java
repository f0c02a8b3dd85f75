// Stand-in for the YouTube player API's player provider under its short name:
// a(developerKey, listener) = initialise the player.
package com.google.android.youtube.player;

public interface g {
	void a(String developerKey, f listener);
}
