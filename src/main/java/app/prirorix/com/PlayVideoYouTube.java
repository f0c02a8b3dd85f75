/*
 * Shows a YouTube player view and starts initializing it with this activity as the listener, so
 * the result arrives at the base class's callbacks. The same view is returned as the player
 * provider that the base class asks for.
 */
package app.prirorix.com;

import android.os.Bundle;

import app.fastphotosforfacebook.com.R;
import app.prirorix.com.youtube.YouTubeFailureRecoveryActivity;

import com.google.android.youtube.player.YouTubePlayerView;
import com.google.android.youtube.player.YouTubePlayer;

/**
 * The YouTube screen for the link passed as extra "href": it starts the player, and a player that
 * fails to start is handled by the base class.
 */
public class PlayVideoYouTube extends YouTubeFailureRecoveryActivity {
    private YouTubePlayerView playerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.playvideoyoutube);

        // playerView must be assigned before the next line, because getPlayerProvider returns this
        // field and would give null without it.
        playerView = (YouTubePlayerView) findViewById(R.id.youtube_view);
        getPlayerProvider().initialize("YOUR_YOUTUBE_API_KEY", this);
    }

    @Override
    protected YouTubePlayer.Provider getPlayerProvider() {
        return playerView;
    }
}
