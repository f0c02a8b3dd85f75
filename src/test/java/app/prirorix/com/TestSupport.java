package app.prirorix.com;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.Layout;
import android.text.Spanned;
import android.view.MotionEvent;
import android.widget.TextView;
import apiserver.LocalApiServer;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;
import java.util.concurrent.Callable;

/** Test helpers: a fresh local API server per test class, and a bounded wait for background work. */
public final class TestSupport {
	private TestSupport() {
	}

	/** Starts a fresh server and points the app's API client at it. */
	public static LocalApiServer startServer() {
		LocalApiServer server = LocalApiServer.start(0);
		System.setProperty("api.base.url", server.baseUrl());
		return server;
	}

	/** Idles the main looper until the condition holds (at most 30 s). */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 30000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("condition not met in time");
			}
			Thread.sleep(20);
		}
	}

	/** Taps the text at the span's first character as a finger does (down, then up). */
	public static void tapSpan(TextView view, Object span) {
		Layout layout = view.getLayout();
		int offset = ((Spanned) view.getText()).getSpanStart(span);
		int line = layout.getLineForOffset(offset);
		float x = view.getTotalPaddingLeft() + layout.getPrimaryHorizontal(offset) + 1;
		float y = view.getTotalPaddingTop() + (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f;
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
			view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
		}
	}

	/** Reads a reply of the local server (GET, signed in). */
	public static String get(LocalApiServer server, String path) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path
				+ (path.contains("?") ? "&" : "?") + "access_token=local-token").openConnection();
		try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
			return s.hasNext() ? s.next() : "";
		}
	}
}
