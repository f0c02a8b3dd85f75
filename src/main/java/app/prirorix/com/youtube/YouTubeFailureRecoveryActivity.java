package app.prirorix.com.youtube;

import android.content.Intent;
import android.widget.Toast;

import app.fastphotosforfacebook.com.R;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.f;
import com.google.android.youtube.player.g;

public abstract class YouTubeFailureRecoveryActivity extends
		YouTubeBaseActivity implements f {

	/**
	 * If errorReason.a() holds, shows the dialog returned by errorReason.a(this). Otherwise shows
	 * a long toast with the result's text formatted into error_player.
	 */
	@Override
	public final void a(YouTubeInitializationResult errorReason) {
		if (errorReason.a()) {
			errorReason.a(this).show();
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
			getPlayerProvider().a("YOUR_YOUTUBE_API_KEY", this);
		}
	}

	protected abstract g getPlayerProvider();

}
