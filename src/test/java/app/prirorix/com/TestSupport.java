/*
 * Test helpers for Robolectric tests that run against a local API server. startServer exports the
 * server's URLs through system properties. waitFor drives the main looper until a condition holds.
 * The other helpers tap caption spans, read server replies, and compare pictures by their centre
 * pixel.
 */
package app.prirorix.com;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.text.Layout;
import android.text.Spanned;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.TextView;
import apiserver.LocalApiServer;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.Scanner;
import java.util.concurrent.Callable;
import org.robolectric.shadows.ShadowChoreographer;

/** Test helpers: a fresh local API server per test class, and a bounded wait for background work. */
public final class TestSupport {
	private TestSupport() {
	}

	/** Starts a fresh server and points the app's API client and asset hosts at it. */
	public static LocalApiServer startServer() {
		LocalApiServer server = LocalApiServer.start(0);
		System.setProperty("api.base.url", server.baseUrl());
		// String.replace swaps every "/v1" in the base, so a base ending in …/v1 gives an asset
		// host ending in …/files.
		System.setProperty("asset.base.url", server.baseUrl().replace("/v1", "/files"));
		return server;
	}

	/**
	 * Idles the main looper until the condition holds (at most 30 s). With the choreographer paused,
	 * each round also runs a frame, as a layout's sync barrier holds the other messages until then.
	 */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		// The deadline uses wall-clock time, not the looper's clock, so the simulated time that
		// idleFor advances does not use up the 30 s.
		long end = System.currentTimeMillis() + 30000;
		while (true) {
			// idleFor(Duration.ZERO) only runs messages already due. When the choreographer is
			// paused, the clock moves one frame delay, so a frame callback runs each round.
			shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.isPaused() ? ShadowChoreographer.getFrameDelay() : Duration.ZERO);
			// The condition is checked after each idle pass. An exception thrown by the condition
			// propagates and ends the wait.
			if (condition.call()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("condition not met in time");
			}
			// The real sleep gives other threads time to post their work to the main looper before
			// the next round.
			Thread.sleep(20);
		}
	}

	/** Taps the text at the span's first character as a finger does (down, then up). */
	public static void tapSpan(TextView view, Object span) {
		Layout layout = view.getLayout();
		// The text must be Spanned and the span attached to it, or the offset is not a real
		// character position.
		int offset = ((Spanned) view.getText()).getSpanStart(span);
		int line = layout.getLineForOffset(offset);
		// Adding 1 pixel places the touch just inside the first character, not on its left edge.
		float x = view.getTotalPaddingLeft() + layout.getPrimaryHorizontal(offset) + 1;
		// This is the vertical middle of the span's line. The padding converts layout coordinates
		// to view coordinates.
		float y = view.getTotalPaddingTop() + (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f;
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
			view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
		}
	}

	/** Reads a reply of the local server (GET, signed in). */
	public static String get(LocalApiServer server, String path) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path
				+ (path.contains("?") ? "&" : "?") + "access_token=local-token").openConnection();
		// The \A delimiter makes next() return the whole body as one token, and an empty body
		// gives "". An HTTP error status makes getInputStream throw.
		try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
			return s.hasNext() ? s.next() : "";
		}
	}

	/** The centre pixel of the picture a view shows, or 0 while it shows none. */
	public static int shown(ImageView view) {
		// A placeholder or a missing drawable both give 0, so tests can wait until a bitmap is
		// shown.
		if (!(view.getDrawable() instanceof BitmapDrawable)) {
			return 0;
		}
		return centre(((BitmapDrawable) view.getDrawable()).getBitmap());
	}

	/** The centre pixel of a file the local server serves under /files/. */
	public static int served(String file) {
		// Decodes the copy on the test class path, so a test can compare it with shown() without a
		// request.
		return centre(BitmapFactory.decodeStream(LocalApiServer.class.getResourceAsStream("/apiserver/files/" + file)));
	}

	private static int centre(Bitmap bitmap) {
		// Integer division picks the lower-right of the middle pixels on even sizes; for example,
		// a 4x4 bitmap is read at (2,2).
		return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
	}
}
