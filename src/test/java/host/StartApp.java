/*
 * Walks the app's screens breadth-first from the launcher intent. Each activity is built and set
 * up, the looper is run for a while, and a PNG is saved unless the activity is finishing. Its
 * sign-in button is then pressed if it has one, and every activity it started is queued. The walk
 * ends when the queue empties or 12 screens have been shot. Activities that finish at once are
 * still followed, but they do not count.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import apiserver.LocalApiServer;
import app.fastphotosforfacebook.com.R;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowView;

/**
 * The host's part of the start command (Robolectric stands in for the device): starts the local API
 * server, launches the launcher activity, follows each activity the app starts, presses the sign-in
 * button where a screen has one, and writes a PNG of each screen to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
	@Test
	public void start() throws Exception {
		LocalApiServer server = LocalApiServer.start(0);
		System.setProperty("api.base.url", server.baseUrl());
		System.setProperty("asset.base.url", server.baseUrl().replace("/v1", "/files"));
		// Frames are drawn, one a 225 ms clock step, so the sign-in screen's endless slideshow lets
		// the looper idle and each screen is shot 9 s after it opens (the slideshow's first picture
		// then has mostly faded in).
		ShadowChoreographer.setPaused(true);
		ShadowChoreographer.setFrameDelay(Duration.ofMillis(225));
		// Real draw traversals make draw() render the views' pixels for shoot().
		ShadowView.setUseRealDrawTraversals(true);
		File dir = new File("target/screens");
		dir.mkdirs();
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		Deque<Intent> pending = new ArrayDeque<>();
		pending.add(launch);
		int n = 0;
		while (!pending.isEmpty() && n < 12) {
			Intent intent = pending.poll();
			@SuppressWarnings("unchecked")
			Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
			Activity activity = Robolectric.buildActivity(type, intent).setup().get();
			settle();
			// Screens that finish during setup are not shot and do not use up the count of 12, but
			// the activities they start are still queued.
			if (!activity.isFinishing()) {
				// n is incremented before formatting, so files are numbered from 01 in the order
				// shot; for example, the third shot of a class X gives 03-X.png.
				shoot(activity, new File(dir, String.format("%02d-%s.png", ++n, type.getSimpleName())));
			}
			// findViewById gives null on screens without this id, so only screens that have the
			// button are pressed.
			View signIn = activity.findViewById(R.id.buttonlogin);
			if (signIn != null) {
				signIn.performClick();
				settle();
			}
			// Drains every start this activity recorded, including those caused by the sign-in
			// click, in the order they were made.
			for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null;) {
				pending.add(next);
			}
		}
		server.stop();
	}

	private static void settle() throws InterruptedException {
		// 40 rounds of one frame delay each advance the looper clock by 40 × 225 ms = 9 s. The 100
		// ms real sleeps, 4 s in all, let the server's threads reply.
		for (int i = 0; i < 40; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());
			Thread.sleep(100);
		}
	}

	private static void shoot(Activity activity, File file) throws Exception {
		View root = activity.getWindow().getDecorView().getRootView();
		// Math.max keeps both sides at least 1, since createBitmap rejects a zero width or height.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the quality argument 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screen: " + file);
	}
}
