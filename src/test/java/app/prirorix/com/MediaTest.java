/*
 * Robolectric tests for the photo viewer ImageView_News, including its download, cancel and editor
 * paths, for ImageManager's cache, and for the PlayVideo and PlayVideoYouTube players. Media files
 * come from the local server's /files/ path, built by replacing the /v1 suffix of its base url.
 * Downloads land in the public Downloads directory with the prefixes fastpicture_ and fastvideo_,
 * and a finished download is detected through posted notifications and the latest toast. Video
 * playback is driven by calling the VideoView shadow's listeners by hand with a MediaPlayer
 * prepared against registered shadow media info.
 */
package app.prirorix.com;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import app.fastphotosforfacebook.com.R;
import apiserver.LocalApiServer;

import com.aviary.android.feather.sdk.FeatherActivity;

import java.io.File;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

/** Photo viewer, downloads, editor hand-off and the two video players. */
@RunWith(RobolectricTestRunner.class)
public class MediaTest {
	/**
	 * Assigned in setUp and stopped in tearDown, one per test.
	 */
	private LocalApiServer server;

	@Before
	public void setUp() {
		server = TestSupport.startServer();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private String file(String name) {
		// The base url ".../v1" becomes ".../files/m1001.png" for "m1001.png".
		return server.baseUrl().replace("/v1", "/files/" + name);
	}

	private static File downloaded(String name) {
		// The path where a finished download is expected, for example
		// Downloads/fastpicture_m1002.png.
		return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), name);
	}

	private static List<?> notifications() {
		Context app = RuntimeEnvironment.getApplication();
		// Returns every notification posted so far. An empty list means no download has completed.
		return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
	}

	private static <T extends Activity> T open(Class<T> type, String key, String value) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
		// A null key leaves the intent without extras, which is how photoViewerRules opens the
		// viewer with no photo.
		if (key != null) {
			intent.putExtra(key, value);
		}
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private ImageView_News openPhoto(String name) {
		return open(ImageView_News.class, "urlPhoto", file(name));
	}

	@Test
	public void photoIsShownInTheZoomView() throws Exception {
		ImageView_News viewer = openPhoto("m1001.png");
		TestSupport.waitFor(() -> viewer.imageView.getDrawable() != null);
		// The served m1001.png has an intrinsic width of 64.
		assertEquals(64, viewer.imageView.getDrawable().getIntrinsicWidth());
		// The default background (5) is plain white.
		ImageView background = (ImageView) viewer.findViewById(R.id.background);
		assertEquals(Color.WHITE, ((ColorDrawable) background.getDrawable()).getColor());
	}

	@Test
	public void downloadSavesTheFileAndNotifies() throws Exception {
		ImageView_News viewer = openPhoto("m1002.png");
		shadowOf(viewer).clickMenuItem(R.id.menu_download);
		TestSupport.waitFor(() -> !notifications().isEmpty());
		File saved = downloaded("fastpicture_m1002.png");
		assertEquals(180, saved.length());
		// The viewer records the saved file's absolute path. A plain download starts no other
		// screen.
		assertEquals(saved.getAbsolutePath(), viewer.localPath);
		assertEquals(viewer.getString(R.string.user_message_download_complete), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(viewer).getNextStartedActivity());
	}

	@Test
	public void cancelInterruptsTheDownloadAndDeletesTheFile() throws Exception {
		ImageView_News viewer = openPhoto("m1003.png");
		// The local server answers one request at a time: holding it keeps the download connecting.
		synchronized (server) {
			shadowOf(viewer).clickMenuItem(R.id.menu_download);
			TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ProgressDialog);
			// Cancels the progress dialog while the server is held, so the download is interrupted
			// before it can finish.
			ShadowDialog.getLatestDialog().cancel();
			TestSupport.waitFor(() -> viewer.getString(R.string.user_message_download_canceled)
					.equals(ShadowToast.getTextOfLatestToast()));
		}
		// Waits up to 10 seconds for the download thread to end before the file is checked.
		viewer.downloaderThread.join(10000);
		// The file was made (its path reached the viewer), then deleted.
		TestSupport.waitFor(() -> viewer.localPath.equals(downloaded("fastpicture_m1003.png").getAbsolutePath()));
		// After the cancel, the file no longer exists and no notification was posted.
		assertFalse(downloaded("fastpicture_m1003.png").exists());
		assertTrue(notifications().isEmpty());
	}

	@Test
	public void editOpensTheEditorOnTheDownloadedFile() throws Exception {
		ImageView_News viewer = openPhoto("m1004.png");
		shadowOf(viewer).clickMenuItem(R.id.menu_edit);
		// Edit first downloads the photo and then starts FeatherActivity for a result. The
		// intent's data is the downloaded file's uri, and its "tools-list" extra is
		// Utility.editToolNames.
		TestSupport.waitFor(() -> shadowOf(viewer).peekNextStartedActivityForResult() != null);
		Intent editor = shadowOf(viewer).getNextStartedActivityForResult().intent;
		assertEquals(FeatherActivity.class.getName(), editor.getComponent().getClassName());
		assertEquals(Uri.fromFile(downloaded("fastpicture_m1004.png")), editor.getData());
		assertArrayEquals(Utility.editToolNames, editor.getStringArrayExtra("tools-list"));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE) // real decodes, so the picture's own size
	public void imageManagerDownloadsIntoItsCacheDir() throws Exception {
		File cache = RuntimeEnvironment.getApplication().getCacheDir();
		// getBitmap fetches the url and writes the file into the cache directory it was given. The
		// decoded bitmap is 64 pixels wide.
		Bitmap bitmap = new ImageManager(cache).getBitmap(file("m1001.png"));
		assertEquals(64, bitmap.getWidth());
		// Cached under the hash of its URL.
		assertTrue(new File(cache, String.valueOf(file("m1001.png").hashCode())).length() > 0);
	}

	@Test
	public void photoViewerRules() throws Exception {
		// No photo: the viewer closes.
		assertTrue(open(ImageView_News.class, null, null).isFinishing());
		// A file the server lacks: an error message, no file, no notification.
		ImageView_News viewer = openPhoto("missing.png");
		// Downloading a file the server lacks shows the file-not-found message and leaves neither
		// a file nor a notification.
		shadowOf(viewer).clickMenuItem(R.id.menu_download);
		TestSupport.waitFor(() -> viewer.getString(R.string.error_message_file_not_found)
				.equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(downloaded("fastpicture_missing.png").exists());
		assertTrue(notifications().isEmpty());
	}

	/** A tap: down, then up. */
	private static void tap(Activity activity) {
		// Sends a down and then an up at the same point, 50 ms apart, to the whole activity.
		long now = SystemClock.uptimeMillis();
		activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
		activity.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
	}

	/** The player VideoView would hand over once the clip is ready. */
	private static MediaPlayer preparedPlayer(String url) throws Exception {
		// Registers a 1000 ms clip for the url with no preparation delay, so prepare() succeeds
		// under the shadow player.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(1000, 0));
		MediaPlayer mediaPlayer = new MediaPlayer();
		mediaPlayer.setDataSource(url);
		mediaPlayer.prepare();
		return mediaPlayer;
	}

	@Test
	public void videoPlaysTogglesControlsOnTouchAndClosesAtTheEnd() throws Exception {
		PlayVideo video = open(PlayVideo.class, "href", file("clip.mp4"));
		ShadowVideoView player = shadowOf((VideoView) video.findViewById(R.id.videomp4));
		View controls = video.findViewById(R.id.actionbar);
		assertEquals(file("clip.mp4"), player.getVideoPath());
		MediaPlayer mediaPlayer = preparedPlayer(file("clip.mp4"));
		// Fires the prepared listener by hand. The screen must then start playback with its
		// controls INVISIBLE.
		player.getOnPreparedListener().onPrepared(mediaPlayer);
		assertTrue(mediaPlayer.isPlaying());
		assertEquals(View.INVISIBLE, controls.getVisibility());
		// Each tap flips the controls: the first makes them VISIBLE and the second hides them
		// again.
		tap(video);
		assertEquals(View.VISIBLE, controls.getVisibility());
		tap(video);
		assertEquals(View.INVISIBLE, controls.getVisibility());
		// Reaching the end of the clip finishes the screen.
		player.getOnCompletionListener().onCompletion(mediaPlayer);
		assertTrue(video.isFinishing());
	}

	@Test
	public void videoSaveDownloadsAndNotifies() throws Exception {
		PlayVideo video = open(PlayVideo.class, "href", file("clip.mp4"));
		// Save downloads the clip as fastvideo_clip.mp4 with 4096 bytes, posts a notification and
		// shows the completion toast.
		video.findViewById(R.id.imageButtonSave).performClick();
		TestSupport.waitFor(() -> !notifications().isEmpty());
		assertEquals(4096, downloaded("fastvideo_clip.mp4").length());
		assertEquals(video.getString(R.string.user_message_download_complete), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void videoRules() {
		// A player error closes the screen.
		PlayVideo video = open(PlayVideo.class, "href", file("clip.mp4"));
		// Any player error, here with what = 1, finishes the screen.
		shadowOf((VideoView) video.findViewById(R.id.videomp4)).getOnErrorListener().onError(null, 1, 0);
		assertTrue(video.isFinishing());
		// Only mp4 links are loaded.
		PlayVideo other = open(PlayVideo.class, "href", file("clip.webm"));
		// A link that does not end in mp4 leaves the video path null.
		assertNull(shadowOf((VideoView) other.findViewById(R.id.videomp4)).getVideoPath());
	}

	@Test
	public void youTubePlayerFailureShowsTheMessage() {
		PlayVideoYouTube youTube = open(PlayVideoYouTube.class, "href", "https://www.youtube.com/watch?v=abc123");
		// Opening a YouTube link ends in the error_player toast, filled with "SERVICE_MISSING".
		assertEquals(youTube.getString(R.string.error_player, "SERVICE_MISSING"), ShadowToast.getTextOfLatestToast());
	}
}
