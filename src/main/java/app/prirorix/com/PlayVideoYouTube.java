package app.prirorix.com;

import android.net.Uri;
import android.os.Bundle;

import app.fastphotosforfacebook.com.R;
import app.prirorix.com.youtube.YouTubeFailureRecoveryActivity;

import com.google.android.youtube.player.YouTubePlayerView;
import com.google.android.youtube.player.g;

/**
 * Plays the YouTube link passed as extra "href"; a player that fails to start is handled by the
 * base class.
 */
public class PlayVideoYouTube extends YouTubeFailureRecoveryActivity {
    String videoId;
    private YouTubePlayerView playerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.playvideoyoutube);

        // A link like https://www.youtube.com/watch?v=ID carries the id in "v".
        videoId = Uri.parse(getIntent().getStringExtra("href")).getQueryParameter("v");
        playerView = (YouTubePlayerView) findViewById(R.id.youtube_view);
        getPlayerProvider().a("YOUR_YOUTUBE_API_KEY", this);
    }

    @Override
    protected g getPlayerProvider() {
        return playerView;
    }
}
