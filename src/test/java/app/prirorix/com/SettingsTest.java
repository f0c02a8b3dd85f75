/*
 * Drives the settings screen (PreferencesFragment) under Robolectric and checks that each choice
 * is written to a SettingsStore over the "ff" preferences and then shows on other screens: the
 * photo viewer, story list rows, the cursor reader and FastTextView. Helpers open the screen,
 * click views by id and idle the main looper so work posted after a click finishes before the
 * asserts, and pickColour drives the most recent AlertDialog. Static views on PreferencesFragment
 * (tab views, gallery, dimView, hintView) are read directly, so they are only valid after open()
 * has run. Tests that load pictures start a LocalApiServer through TestSupport, and the @After
 * hook stops it.
 */
package app.prirorix.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import apiserver.LocalApiServer;
import app.fastphotosforfacebook.com.R;
import app.prirorix.com.adapter.FastTextView;
import app.prirorix.com.instagram.NewsListAdapter;
import app.prirorix.com.model.NewsItem;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	/**
	 * Set only by the test that needs served pictures and null in all others, which is why
	 * stopServer checks it first.
	 */
	private LocalApiServer server;

	@After
	public void stopServer() {
		if (server != null) {
			server.stop();
		}
	}

	private static Context app() {
		return RuntimeEnvironment.getApplication();
	}

	private static SharedPreferences store() {
		// Builds a new SettingsStore over the same "ff" file on each call, and the tests read
		// through it because StoreAndParserTest shows values are kept as text, so a raw getInt on
		// the file would not match.
		return new SettingsStore(app(), app().getSharedPreferences("ff", 0));
	}

	private static void idle() {
		// Runs the main looper's due tasks so handlers and callbacks posted by a click or page
		// change have run before anything is asserted.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static PreferencesFragment open() {
		// setup() takes the activity through create, start, resume and visible, so its pager and
		// tab views exist when the test reads them.
		return Robolectric.buildActivity(PreferencesFragment.class).setup().get();
	}

	private static void tap(PreferencesFragment settings, int id) {
		settings.findViewById(id).performClick();
		// Every tap idles afterwards, so a test can assert straight after tap() without its own
		// idle.
		idle();
	}

	private static int backgroundRes(View view) {
		// The tab highlight is checked by the drawable resource the background was created from,
		// not by pixels.
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	/** Moves the three bars of the open colour picker and presses OK. */
	private static void pickColour(int red, int green, int blue) {
		// Assumes the picker is the latest AlertDialog, so call this right after the tap that
		// opens it.
		AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
		View root = picker.getWindow().getDecorView();
		((SeekBar) root.findViewWithTag("red")).setProgress(red);
		((SeekBar) root.findViewWithTag("green")).setProgress(green);
		((SeekBar) root.findViewWithTag("blue")).setProgress(blue);
		// The positive button is what the tests rely on to commit the three progress values, and
		// callers then expect Color.rgb(red, green, blue).
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	/** The photo viewer, an ActionBarActivity screen that paints the chosen background. */
	private static ImageView_News openViewer() {
		// The viewer gets a urlPhoto extra, but the tests check only its theme, background colour
		// and fontSize, not the photo.
		Intent intent = new Intent(app(), ImageView_News.class).putExtra("urlPhoto", "http://localhost:1/p.png");
		return Robolectric.buildActivity(ImageView_News.class, intent).setup().get();
	}

	private static int viewerBackground(ImageView_News viewer) {
		// The cast assumes a plain colour background; a picture background would make it throw
		// ClassCastException.
		return ((ColorDrawable) viewer.findViewById(R.id.background).getBackground()).getColor();
	}

	/** A story row of the list reader. */
	private static View storyRow() {
		// One default NewsItem is enough: row 0 is inflated with no recycled view, so it reflects
		// the settings stored at that moment.
		List<NewsItem> items = new ArrayList<NewsItem>();
		items.add(new NewsItem());
		return new NewsListAdapter(app(), 0, items).getView(0, null, new FrameLayout(app()));
	}

	@Test
	public void tabsAndSwipesMoveThePagerAndTheHighlight() {
		PreferencesFragment settings = open();
		// Four pages, with page 0 shown at start, so its grey checkbox is already inflated without
		// any tap.
		assertEquals(4, settings.pager.getAdapter().getCount());
		assertNotNull(settings.findViewById(R.id.checkBoxgrey));

		tap(settings, R.id.thirdtab);
		// The third tab maps to page index 2, because pager positions count from 0.
		assertEquals(2, settings.pager.getCurrentItem());
		assertNotNull(settings.findViewById(R.id.clearcache));
		// One tap moves the highlight: the chosen tab gets the _preference drawable and the
		// previously selected first tab goes back to the plain one.
		assertEquals(R.drawable.actionbar_compat_item_preference, backgroundRes(PreferencesFragment.thirdTab));
		assertEquals(R.drawable.actionbar_compat_item, backgroundRes(PreferencesFragment.firstTab));

		// A swipe ends in the pager selecting the page.
		settings.pager.setCurrentItem(3);
		// Idling lets the pager's page-change callback run, which inflates page 3 and moves the
		// highlight from the third tab to the fourth.
		idle();
		assertNotNull(settings.findViewById(R.id.newsc));
		assertEquals(R.drawable.actionbar_compat_item_preference, backgroundRes(PreferencesFragment.fourthTab));
		assertEquals(R.drawable.actionbar_compat_item, backgroundRes(PreferencesFragment.thirdTab));
	}

	@Test
	public void blackThemeShowsOnTheNextScreen() {
		// The choice is only stored here, so the viewer is opened afterwards to see the theme
		// applied when a screen is created.
		tap(open(), R.id.textViewfblack);

		ImageView_News viewer = openViewer();
		TypedValue windowBackground = new TypedValue();
		// With resolveRefs true the colour value lands in data rather than a resource reference,
		// so it compares directly with Color.BLACK.
		viewer.getTheme().resolveAttribute(android.R.attr.windowBackground, windowBackground, true);
		assertEquals(Color.BLACK, windowBackground.data);
		assertEquals(Color.BLACK, viewerBackground(viewer));
		assertEquals(0, viewer.fontSize);
	}

	@Test
	public void ownColourIsPickedStoredAndShown() {
		tap(open(), R.id.textViewcolor);
		pickColour(10, 20, 30);

		// The default 5 differs from the expected 6, so this fails if nothing was written.
		assertEquals(6, store().getInt("background", 5));
		// pickColour(10, 20, 30) must be stored as Color.rgb(10, 20, 30), which is 0xFF0A141E with
		// the alpha byte set.
		assertEquals(Color.rgb(10, 20, 30), store().getInt("bkgcolor", -1));
		assertEquals(Color.rgb(10, 20, 30), viewerBackground(openViewer()));
	}

	@Test
	public void storiesBackgroundColourColoursTheStories() {
		// The stories checkbox opens the same colour picker, and the colour ends up on the story
		// rows instead of the viewer.
		tap(open(), R.id.checkBoxcolorlayout);
		pickColour(200, 100, 0);

		assertTrue(store().getBoolean("storiesbackground", false));
		// Example: rgb(200, 100, 0) is 0xFFC86400, expected as the ColorDrawable colour of a fresh
		// story row.
		assertEquals(Color.rgb(200, 100, 0), ((ColorDrawable) storyRow().getBackground()).getColor());
	}

	@Test
	public void galleryPhotoBecomesTheBackground() {
		PreferencesFragment settings = open();
		tap(settings, R.id.textViewgallery);

		// Robolectric records the pick intent instead of launching a gallery, and receiveResult
		// delivers a chosen image uri back to the screen as a RESULT_OK reply.
		Intent pick = shadowOf(settings).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		shadowOf(settings).receiveResult(pick, android.app.Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://media/external/images/media/7")));
		assertEquals(1, store().getInt("background", 5));
		// The uri is stored in its string form, exactly as returned.
		assertEquals("content://media/external/images/media/7", store().getString("backgrounduri", null));
	}

	@Test
	public void scenePictureIsChosenFromThePanel() throws Exception {
		// Scene thumbnails and the chosen background are fetched over HTTP from this local server.
		server = TestSupport.startServer();
		PreferencesFragment settings = open();
		tap(settings, R.id.textViewfirsttheme);
		// The panel's adapter appears only after a background load, so the test polls rather than
		// idling once.
		TestSupport.waitFor(() -> PreferencesFragment.gallery.getAdapter() != null);
		assertEquals(6, PreferencesFragment.gallery.getAdapter().getCount());
		assertEquals(View.VISIBLE, PreferencesFragment.dimView.getVisibility());
		// Each scene shows its own thumbnail.
		for (int i = 0; i < 6; i++) {
			// Each cell is built directly from the adapter with no recycled view, so position i
			// must show file i + 1, e.g. position 0 shows fastphotos/1.jpg.
			ImageView thumb = (ImageView) PreferencesFragment.gallery.getAdapter().getView(i, null, PreferencesFragment.gallery);
			String file = "fastphotos/" + (i + 1) + ".jpg";
			// Compared with == against what TestSupport reports as served for that file, polled
			// because images load asynchronously.
			TestSupport.waitFor(() -> TestSupport.shown(thumb) == TestSupport.served(file));
		}

		// Position 2 is the third scene, so the stored index is 2 while the file name ends in
		// 3.jpg.
		PreferencesFragment.gallery.performItemClick(null, 2, 2);
		assertEquals(View.GONE, PreferencesFragment.gallery.getVisibility());
		assertEquals(View.GONE, PreferencesFragment.dimView.getVisibility());
		assertEquals(2, store().getInt("background", 5));
		// The stored url is the scene address prefixed with a resizing host and settings.imageSize
		// as a path segment.
		assertEquals("http://ir0.mobify.com/" + settings.imageSize + "/http://assets.example/backgrounds/3.jpg",
				store().getString("backgroundurl", null));
		// The cursor reader shows the picked scene behind its pages.
		ImageView background = (ImageView) Robolectric.buildActivity(newsCursorReadingFragment.class).setup().get()
				.findViewById(R.id.background);
		// A freshly built newsCursorReadingFragment must load the picked scene from the stored url
		// into its background view.
		TestSupport.waitFor(() -> TestSupport.shown(background) == TestSupport.served("backgrounds/3.jpg"));

		// Chosen again, the loaded panel just shows again.
		tap(settings, R.id.textViewwhite);
		tap(settings, R.id.textViewfirsttheme);
		// No waitFor here: the second choice reuses the already loaded gallery and makes it
		// visible at once.
		assertEquals(View.VISIBLE, PreferencesFragment.gallery.getVisibility());
	}

	@Test
	public void biggerFontIsReadAtTheNextStart() {
		// Measured before the change so the later size has a baseline to exceed.
		float normal = new FastTextView(app()).getTextSize();
		tap(open(), R.id.checkBoxbiggerf);
		assertTrue(store().getBoolean("fontbigger", false));

		((UILApplication) app()).onCreate();
		assertTrue(UILApplication.largeText);
		assertTrue(new FastTextView(app()).getTextSize() > normal);
	}

	@Test
	public void performanceModeHidesStoryAvatars() {
		PreferencesFragment settings = open();
		tap(settings, R.id.thirdtab);
		// The performance checkbox sits on page 2, so the third tab is tapped first to inflate it.
		tap(settings, R.id.checkBoxhires);

		assertTrue(store().getBoolean("performance", false));
		// INVISIBLE rather than GONE, so the avatar keeps its space in the row.
		assertEquals(View.INVISIBLE, storyRow().findViewById(R.id.profileimg).getVisibility());
	}

	@Test
	public void clearCacheEmptiesTheCacheAndSaysSo() throws Exception {
		// createNewFile returning true proves the file did not exist beforehand, so the later
		// check is meaningful.
		File cached = new File(app().getCacheDir(), "picture.png");
		assertTrue(cached.createNewFile());
		PreferencesFragment settings = open();
		tap(settings, R.id.thirdtab);
		// Clicked without idle() so the wait dialog can be caught while the background walk is
		// still running.
		settings.findViewById(R.id.clearcache).performClick();
		// The walk runs off the UI thread, so the wait dialog shows until it ends.
		Dialog wait = ShadowDialog.getLatestDialog();
		assertTrue(wait.isShowing());
		// The toast text is the only completion signal, so the test polls for it before checking
		// the file and dialog.
		TestSupport.waitFor(() -> "Cache cleaned".equals(ShadowToast.getTextOfLatestToast()));

		assertFalse(cached.exists());
		assertFalse(wait.isShowing());
	}

	@Test
	public void missingCompanionAppIsReportedInADialog() {
		PreferencesFragment settings = open();
		// No launcher entry is registered for the companion package in this test, so the screen
		// shows a dialog instead of starting it.
		tap(settings, R.id.pushapp);

		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// Compared with the string resource so a change of wording does not break the test.
		assertEquals(settings.getString(R.string.pushnotinstalled),
				((TextView) dialog.findViewById(R.id.textView2)).getText().toString());
		dialog.findViewById(R.id.yes).performClick();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void installedCompanionAppIsOpened() {
		// Registers a launcher activity for the companion package so the package manager can
		// resolve it, and the screen then starts that package.
		ResolveInfo launcher = new ResolveInfo();
		launcher.activityInfo = new ActivityInfo();
		launcher.activityInfo.packageName = "app.fast.push.com";
		launcher.activityInfo.name = "app.fast.push.com.Main";
		shadowOf(app().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN)
				.addCategory(Intent.CATEGORY_LAUNCHER).setPackage("app.fast.push.com"), launcher);
		PreferencesFragment settings = open();
		tap(settings, R.id.pushapp);

		assertEquals("app.fast.push.com", shadowOf(settings).getNextStartedActivity().getComponent().getPackageName());
	}

	@Test
	public void hintHidesAfterFiveSeconds() {
		open();
		// At 4 s of the 5 s delay the hint must still show; one more second crosses the delay and
		// hides it.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		assertEquals(View.VISIBLE, PreferencesFragment.hintView.getVisibility());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(View.GONE, PreferencesFragment.hintView.getVisibility());
	}

	@Test
	public void reopeningKeepsTheChosenFontAndStoriesColour() {
		// Seeded before opening, and commit() writes synchronously so the screen sees these
		// values.
		store().edit().putInt("background", 5).putInt("font", 0).putBoolean("storiesbackground", true)
				.putInt("bkgcolorstories", Color.RED).commit();
		open();
		// The defaults 1 and -1 differ from the seeded values, so these asserts prove opening the
		// screen did not overwrite them.
		assertEquals(0, store().getInt("font", 1));
		assertEquals(Color.RED, store().getInt("bkgcolorstories", -1));
	}
}
