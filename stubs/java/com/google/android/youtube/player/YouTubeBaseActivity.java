// Stand-in for the YouTube player API's base activity (no player is available).
package com.google.android.youtube.player;

import android.app.Activity;

/**
 * An empty subclass; the library's base activity manages its player views' lifecycle.
 */
public class YouTubeBaseActivity extends Activity {
}
