package app.prirorix.com.youtube;

import android.content.Intent;
import android.widget.Toast;

import app.fastphotosforfacebook.com.R;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;

public abstract class YouTubeFailureRecoveryActivity extends
		YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {

	/**
	 * A user-recoverable error shows the result's error dialog. Otherwise shows
	 * a long toast with the result's text formatted into error_player.
	 */
	@Override
	public final void onInitializationFailure(YouTubeInitializationResult errorReason) {
		if (errorReason.isUserRecoverableError()) {
			errorReason.getErrorDialog(this).show();
		} else {
			String errorMessage = String.format(
					getString(R.string.error_player), errorReason.toString());
			Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 1 is handled, and all other results are ignored.
		if (requestCode == 1) {
			// Request code 1: initialize the player again
			getPlayerProvider().initialize("YOUR_YOUTUBE_API_KEY", this);
		}
	}

	protected abstract YouTubePlayer.Provider getPlayerProvider();

}
