/*
 * Checks the app's entry paths under Robolectric: PreMainActivity routing to sign-in or to the
 * feed, Splashbook sign-in and sign-out against the local API server, the FirstStart intro pager
 * and the Tutorial help pager. Every test gets a fresh LocalApiServer in @Before, and @After stops
 * it. next() pops started intents from an activity's shadow, most recent first, so repeated calls
 * walk back through the starts and null means none is left. The sign-in screen is built with the
 * choreographer paused and time advanced by play(), because its slideshow keeps scheduling frames.
 */
package app.prirorix.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;

import app.fastphotosforfacebook.com.R;

import apiserver.LocalApiServer;


import instagram.api.client.core.InstagramSession;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

/** Start, sign-in, sign-out, the first-run intro and the help tutorial. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	/**
	 * Started before every test, since sign-in, the feed and the pictures all call it.
	 */
	private LocalApiServer server;

	@Before
	public void startServer() {
		server = TestSupport.startServer();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	private static Context app() {
		return RuntimeEnvironment.getApplication();
	}

	private static SharedPreferences settings() {
		return new SettingsStore(app(), app().getSharedPreferences("ff", 0));
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String next(Activity activity) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		// Returns null once the activity has no more recorded starts; otherwise the class name of
		// the popped intent.
		return intent == null ? null : intent.getComponent().getClassName();
	}

	private static String launch() {
		// create() is enough because PreMainActivity has already routed and is finishing after
		// onCreate, which the assert checks.
		Activity start = Robolectric.buildActivity(PreMainActivity.class).create().get();
		assertTrue(start.isFinishing());
		return next(start);
	}

	// --- start ---

	@Test
	public void firstStartGoesToSignInWithTheIntroOnTop() {
		Activity start = Robolectric.buildActivity(PreMainActivity.class).create().get();

		// The intro is started last, so it is on top of the sign-in screen.
		assertEquals(FirstStart.class.getName(), next(start));
		// The second pop is the screen started first, the sign-in screen under the intro.
		assertEquals(Splashbook.class.getName(), next(start));
		// With no saved session the token is set to the literal "NA".
		assertEquals("NA", Utility.apiToken);
	}

	@Test
	public void savedSessionGoesToTheMainFeed() {
		// Saving a token and clearing the first-run flag sends PreMainActivity down the signed-in
		// path.
		new InstagramSession(app()).store("saved-token");
		settings().edit().putBoolean("latuaprimavolta", false).commit();

		Activity start = Robolectric.buildActivity(PreMainActivity.class).create().get();

		assertEquals(Hackbook.class.getName(), next(start));
		// Only one screen is started on the signed-in path, so a second pop finds nothing.
		assertNull(next(start));
		// Both Utility fields are filled from the stored session token.
		assertEquals("saved-token", Utility.apiToken);
		assertEquals("saved-token", Utility.userKey);
	}

	// --- sign in, sign out ---

	/** The sign-in screen; frames run only as the clock moves, so its endless slideshow lets idle() end. */
	private static Splashbook splash() {
		ShadowChoreographer.setPaused(true);
		return Robolectric.buildActivity(Splashbook.class).setup().get();
	}

	/** Runs the frames of the given time: paused, the choreographer runs one frame a clock step. */
	private static void play(long millis) {
		// Advances the clock one frame delay at a time, so a frame runs on each step; with a 10 ms
		// delay, play(5100) takes 510 steps.
		Duration frame = ShadowChoreographer.getFrameDelay();
		for (long t = 0; t < millis; t += frame.toMillis()) {
			shadowOf(Looper.getMainLooper()).idleFor(frame);
		}
	}

	@Test
	public void signInOpensTheMainFeedAndClearsTheFirstRunFlag() throws Exception {
		Splashbook splash = splash();

		// The local server answers sign-in with "local-token", which the asserts expect in the
		// session and both Utility fields.
		splash.findViewById(R.id.buttonlogin).performClick();

		assertEquals(Hackbook.class.getName(), next(splash));
		assertTrue(splash.isFinishing());
		assertEquals("local-token", new InstagramSession(app()).getAccessToken());
		assertEquals("local-token", Utility.apiToken);
		assertEquals("local-token", Utility.userKey);
		// The first-run flag is cleared by sign-in, so a later start skips the intro.
		assertFalse(settings().getBoolean("latuaprimavolta", true));
		// The first page of the feed arrives in the news store.
		TestSupport.waitFor(() -> count(newsContentProvider.contentUri) > 0);
	}

	@Test
	public void signOutForgetsTheSessionAndRestartsSignIn() {
		new InstagramSession(app()).store("saved-token");
		settings().edit().putBoolean("latuaprimavolta", false).commit();
		Splashbook splash = splash();

		splash.findViewById(R.id.buttonrestart).performClick();

		// Sign-out removes the stored token, so launch() afterwards routes a fresh start back to
		// sign-in.
		assertNull(new InstagramSession(app()).getAccessToken());
		assertTrue(splash.isFinishing());
		assertEquals(Splashbook.class.getName(), next(splash));
		assertEquals(Splashbook.class.getName(), launch());
	}

	@Test
	public void splashHidesItsLoadingViewAndCyclesBackgrounds() throws Exception {
		Splashbook splash = splash();
		TestSupport.waitFor(() -> splash.loadingView.getVisibility() == View.GONE);

		// Each 5 s fade ends in the next picture: bkg01 to bkg18, then bkg01 again.
		for (int i = 0; i <= 18; i++) {
			// i % 18 + 1 maps i = 0..17 to bkg01..bkg18 and i = 18 back to bkg01, so the last step
			// checks the wrap.
			String file = String.format("fastphotos/bkg%02d.jpg", i % 18 + 1);
			// 5100 ms is a little over one 5 s fade, so the next picture should be in place when
			// polling starts.
			play(5100);
			TestSupport.waitFor(() -> TestSupport.shown(splash.backgroundImage) == TestSupport.served(file));
		}
	}

	// --- first-run intro ---

	private static FirstStart intro() {
		FirstStart intro = Robolectric.buildActivity(FirstStart.class).setup().get();
		// Idling after setup lets the pager attach its page fragments before tests look them up.
		idle();
		return intro;
	}

	@Test
	public void introCloseSkipsToTheLastPage() {
		FirstStart intro = intro();
		assertEquals(View.VISIBLE, FirstStart.closeButton.getVisibility());
		// The first page shows its header text.
		ListView first = ((TutorialFragment) intro.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.pager + ":0")).getListView();
		// Page 0's list holds a single row, its header.
		assertEquals(1, first.getAdapter().getCount());

		FirstStart.closeButton.performClick();
		idle();

		// Close jumps to page 2, the intro's last page, and leaves the intro open.
		assertEquals(2, FirstStart.pager.getCurrentItem());
		assertFalse(intro.isFinishing());
	}

	@Test
	public void introBackGoesToTheLastPageAndStays() {
		FirstStart intro = intro();

		intro.onBackPressed();

		assertEquals(2, FirstStart.pager.getCurrentItem());
		assertFalse(intro.isFinishing());
	}

	@Test
	public void introLeavesItsOverlayOnPageOneAndRestoresItBackOnPageZero() {
		intro();

		// The jump is made without smooth scrolling, and 4 s covers the fade so the close button
		// and overlay have settled.
		FirstStart.pager.setCurrentItem(1, false);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));

		assertEquals(View.GONE, FirstStart.closeButton.getVisibility());
		// Alpha exactly 0 means the overlay faded out fully on page 1; returning to page 0 must
		// bring it back to exactly 1.
		assertEquals(0f, FirstStart.introView.getAlpha(), 0f);

		FirstStart.pager.setCurrentItem(0, false);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));

		assertEquals(View.VISIBLE, FirstStart.closeButton.getVisibility());
		assertEquals(1f, FirstStart.introView.getAlpha(), 0f);
	}

	@Test
	public void introYesClosesTheIntroOnlyWhenUnchecked() {
		// Each pass builds a fresh intro: unchecked, Yes must finish it; checked, it must stay
		// open.
		for (boolean checked : new boolean[] { false, true }) {
			FirstStart intro = intro();
			FirstStart.pager.setCurrentItem(2);
			idle();
			((CheckBox) intro.findViewById(R.id.checkBox1)).setChecked(checked);

			intro.findViewById(R.id.yes).performClick();

			assertEquals(!checked, intro.isFinishing());
		}
	}

	// --- help tutorial ---

	private static Tutorial tutorial() {
		Tutorial tutorial = Robolectric.buildActivity(Tutorial.class).setup().get();
		idle();
		return tutorial;
	}

	private static ListView index(Tutorial tutorial) {
		// FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<position>", which is
		// how page 0's fragment is found.
		TutorialPageFragment page = (TutorialPageFragment) tutorial.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.pager + ":0");
		return page.getListView();
	}

	@Test
	public void tutorialIndexTapOpensThatTopicsPage() {
		Tutorial tutorial = tutorial();
		ListView index = index(tutorial);
		// Row 6 (under the header) is the sixth topic, "Create a new list", shown on page 6.
		assertEquals("Create a new list", index.getAdapter().getItem(6));

		// The click goes through the list's item listener with position and id 6, landing on
		// tutorial page 6.
		index.performItemClick(index.getAdapter().getView(6, null, index), 6, 6);
		idle();

		assertEquals(6, Tutorial.pager.getCurrentItem());
		// One header row plus one row per title, so the index is not changed by the tap.
		assertEquals(1 + Tutorial.titles.length, index.getAdapter().getCount());
	}

	@Test
	public void tutorialIndexButtonReturnsAndCloseFinishes() {
		Tutorial tutorial = tutorial();
		// Moves well away from page 0 so the index button's return is observable.
		Tutorial.pager.setCurrentItem(9);
		idle();

		tutorial.findViewById(R.id.buttonfirst).performClick();
		assertEquals(0, Tutorial.pager.getCurrentItem());

		tutorial.findViewById(R.id.buttonclose).performClick();
		assertTrue(tutorial.isFinishing());
	}

	@Test
	public void tutorialPagesShowTheirPictures() throws Exception {
		Tutorial tutorial = tutorial();
		// Pages 1 and 19 show two pictures, page 6 three.
		int[] pages = { 1, 6, 19 };
		// Parallel to pages: each topic names the folder of the pictures for the page at the same
		// index.
		String[] topics = { "chat", "createnewlist", "wallstory" };
		for (int n = 0; n < pages.length; n++) {
			Tutorial.pager.setCurrentItem(pages[n], false);
			idle();
			TutorialPageFragment page = (TutorialPageFragment) tutorial.getSupportFragmentManager()
					.findFragmentByTag("android:switcher:" + R.id.pager + ":" + pages[n]);
			ImageView[] views = { page.firstImage, page.secondImage, page.thirdImage };
			// Page 6 has a third picture; the other pages check only the first two.
			for (int i = 0; i < (pages[n] == 6 ? 3 : 2); i++) {
				ImageView view = views[i];
				// Pictures count from 0 within each folder, e.g. page 6's third picture is
				// createnewlist/2tutorial.jpg.
				String file = "fastbkgs/tutorial/" + topics[n] + "/" + i + "tutorial.jpg";
				TestSupport.waitFor(() -> view.getVisibility() == View.VISIBLE && TestSupport.shown(view) == TestSupport.served(file));
			}
		}
	}

	private static int count(android.net.Uri uri) {
		android.database.Cursor c = app().getContentResolver().query(uri, null, null, null, null);
		try {
			// A null cursor counts as zero rows, and the finally block closes the cursor even if
			// getCount throws.
			return c == null ? 0 : c.getCount();
		} finally {
			if (c != null) c.close();
		}
	}
}
