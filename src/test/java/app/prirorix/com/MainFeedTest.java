/*
 * Robolectric tests for the main feed screen Hackbook and for the news, friends and facebook
 * content providers, run against a local API server started before each test. launch builds
 * Hackbook, waits for its loading indicator to become GONE and drains the main looper, so each
 * test starts from the first load's finished state. Shown rows are read through the adapter's
 * count and the static Hackbook.items list, and stored rows through newsContentProvider queries.
 * Screens opened by taps are checked through the shadow's next started intent, which each read
 * removes from the queue.
 */
package app.prirorix.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.fastphotosforfacebook.com.R;
import app.prirorix.com.instagram.SearchActivity;

import apiserver.LocalApiServer;

import instagram.api.client.core.InstagramSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The main feed (Hackbook): grid, feeds, refresh, tap, side menu, search box, ad, providers. */
@RunWith(RobolectricTestRunner.class)
public class MainFeedTest {
	/**
	 * Assigned in signIn and stopped in stopServer, so no server outlives its test.
	 */
	private LocalApiServer server;

	@Before
	public void signIn() {
		server = TestSupport.startServer();
		// Both token fields get the same value, which puts the feed into its signed-in state
		// before launch.
		Utility.apiToken = Utility.userKey = "local-token";
	}

	@After
	public void stopServer() {
		server.stop();
	}

	private static ContentResolver resolver() {
		return RuntimeEnvironment.getApplication().getContentResolver();
	}

	/** Opens the main feed and waits for its first load to end. */
	private static Hackbook launch() throws Exception {
		Hackbook hackbook = Robolectric.buildActivity(Hackbook.class).setup().get();
		// The indicator becomes GONE when the load ends. The idle() call then runs the work the
		// load posted to the main thread, such as the dialog that
		// aLoadThatLeavesTheFeedEmptyOffersAFreshStart reads.
		TestSupport.waitFor(() -> hackbook.loadingIndicator.getVisibility() == View.GONE);
		shadowOf(Looper.getMainLooper()).idle();
		return hackbook;
	}

	/**
	 * Joins the newsType of the first getCount() entries of the static Hackbook.items list with
	 * spaces. The adapter's count bounds the loop, so only entries the grid shows are read, and
	 * trim() drops the final space.
	 */
	private static String ids(Hackbook hackbook) {
		StringBuilder ids = new StringBuilder();
		for (int i = 0; i < hackbook.feedAdapter.getCount(); i++)
			ids.append(Hackbook.items.get(i).newsType).append(' ');
		return ids.toString().trim();
	}

	/**
	 * Returns null when no screen was started; otherwise it returns the started class name. The
	 * intent is consumed, so each call sees only the next start.
	 */
	private static String next(Activity activity) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		return intent == null ? null : intent.getComponent().getClassName();
	}

	@Test
	public void gridFillsWithTheOwnFeedFromTheServer() throws Exception {
		Hackbook hackbook = launch();

		// The own feed's ids in the order the grid shows them. The first cell belongs to Ben
		// Rivers, with 2 likes and 1 comment.
		assertEquals("1008 1007 1005 1004 1003 1001", ids(hackbook));
		View cell = hackbook.gridView.getChildAt(0);
		assertEquals("Ben Rivers", ((TextView) cell.findViewById(R.id.who)).getText().toString());
		assertEquals("2", ((TextView) cell.findViewById(R.id.nlikes)).getText().toString());
		assertEquals("1", ((TextView) cell.findViewById(R.id.ncomments)).getText().toString());

		// a stored row without a name shows its text, and the rest of the row is bound after it
		MatrixCursor row = new MatrixCursor(new String[] { "picturelrurl", "fromname", "name", "text", "ptime", "likes", "comments", "fromid", "profilepic" });
		// The name column is null here. The title therefore falls back to "Hello there", and the
		// likes value 5 must still be bound after it.
		row.addRow(new Object[] { "", "Ann", null, "Hello there", "0", "5", "3", "7", "" });
		row.moveToFirst();
		hackbook.feedAdapter.bindView(cell, hackbook, row);
		assertEquals("Hello there", ((TextView) cell.findViewById(R.id.title)).getText().toString());
		assertEquals("5", ((TextView) cell.findViewById(R.id.nlikes)).getText().toString());
	}

	@Test
	public void sideMenuSwitchesBetweenTheThreeFeeds() throws Exception {
		Hackbook hackbook = launch();

		hackbook.findViewById(R.id.menu_liked).performClick();
		TestSupport.waitFor(() -> hackbook.loadingIndicator.getVisibility() == View.GONE);
		// The liked entry sets listId to 2 and shows four rows.
		assertEquals(2, hackbook.listId);
		assertEquals("1008 1006 1004 1001", ids(hackbook));

		hackbook.findViewById(R.id.menu_popular).performClick();
		TestSupport.waitFor(() -> hackbook.loadingIndicator.getVisibility() == View.GONE);
		// The popular entry replaces the four liked rows with eight.
		assertEquals(8, hackbook.feedAdapter.getCount());
	}

	@Test
	public void pullToRefreshReloadsTheOwnFeedAndHidesTheIndicator() throws Exception {
		Hackbook hackbook = launch();
		assertFalse(hackbook.pullToRefresh.isRefreshing());

		// Sends a down at y 10, then moves in 30-pixel steps to 1200, then an up. All events share
		// one timestamp. The drag is long enough to start a refresh.
		long t = SystemClock.uptimeMillis();
		hackbook.pullToRefresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
		for (int y = 30; y <= 1200; y += 30)
			hackbook.pullToRefresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
		hackbook.pullToRefresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 1200, 0));

		// The refresh state and the visible indicator are checked right after the up, before the
		// reload ends.
		assertTrue(hackbook.pullToRefresh.isRefreshing());
		assertEquals(View.VISIBLE, hackbook.loadingIndicator.getVisibility());
		TestSupport.waitFor(() -> hackbook.loadingIndicator.getVisibility() == View.GONE);
		assertFalse(hackbook.pullToRefresh.isRefreshing());
		// listId 0 reloads the own feed, not the popular one
		assertEquals(6, hackbook.feedAdapter.getCount());
		// A refresh with listId 0 must leave no row of newstype "IP" in the provider.
		try (Cursor popular = resolver().query(newsContentProvider.contentUri, null, "newstype=?", new String[] { "IP" }, null)) {
			assertEquals(0, popular.getCount());
		}
	}

	@Test
	public void tappingACellOpensTheCursorReaderAndFetchesTheTappedRowAgain() throws Exception {
		Hackbook hackbook = launch();
		Cursor shown = hackbook.feedCursor;

		// Taps grid position 1, the second cell, whose row id is 1007 in the own feed.
		hackbook.gridView.performItemClick(hackbook.gridView.getChildAt(1), 1, 0);

		Intent intent = shadowOf(hackbook).getNextStartedActivity();
		assertEquals(newsCursorReadingFragment.class.getName(), intent.getComponent().getClassName());
		// The reader gets position 2 for grid position 1, the 6 shown rows as size, feed origin
		// "0" and list id 0.
		assertEquals(2, intent.getIntExtra("position", 0));
		assertEquals(6, intent.getIntExtra("size", 0));
		assertEquals("0", intent.getStringExtra("newsfeedorigin"));
		assertEquals(0, intent.getIntExtra("idlist", -1));
		// keyed by the row before it (1008), the tapped row (1007) comes again, tags stored as the
		// API's array; the row before keeps the load's flat tags
		TestSupport.waitFor(() -> hackbook.feedCursor != shown);
		assertEquals("[\"city\",\"travel\",\"art\"]", tags("1007"));
		assertEquals("travel,beach", tags("1008"));

		// the first cell has no row before it: the newest page, which holds it, comes again
		Cursor second = hackbook.feedCursor;
		// The first cell has no row before it. The newest page is fetched again, and 1008's tags
		// switch to the array form.
		hackbook.gridView.performItemClick(hackbook.gridView.getChildAt(0), 0, 0);
		TestSupport.waitFor(() -> hackbook.feedCursor != second);
		assertEquals("[\"travel\",\"beach\"]", tags("1008"));
	}

	/**
	 * Reads the tags column of the news row with that _id. moveToFirst runs before getString, so a
	 * missing row fails the test instead of returning a value.
	 */
	private static String tags(String id) {
		try (Cursor row = resolver().query(newsContentProvider.contentUri, new String[] { "tags" }, "_id = ?", new String[] { id }, null)) {
			row.moveToFirst();
			return row.getString(0);
		}
	}

	@Test
	public void sideMenuTogglesAndStartsTheOtherScreens() throws Exception {
		Hackbook hackbook = launch();
		View menuButton = hackbook.findViewById(R.id.menubutton);

		// Each press of the menu button flips the side menu, so the search entry is shown after
		// one press and hidden after two.
		menuButton.performClick();
		assertTrue(hackbook.findViewById(R.id.menu_search).isShown());
		menuButton.performClick();
		assertFalse(hackbook.findViewById(R.id.menu_search).isShown());

		// These are parallel arrays: button i must start screens[i]. next() consumes each intent,
		// so every check sees only its own click.
		int[] buttons = { R.id.menu_search, R.id.menu_stories, R.id.menu_friends, R.id.menu_settings, R.id.menu_help };
		Class<?>[] screens = { SearchActivity.class, NewsReadingFragment.class, FriendsList.class, PreferencesFragment.class, Tutorial.class };
		for (int i = 0; i < buttons.length; i++) {
			hackbook.findViewById(buttons[i]).performClick();
			assertEquals(screens[i].getName(), next(hackbook));
		}
	}

	@Test
	public void signOutFromTheMenuEndsTheSessionAndOpensSignIn() throws Exception {
		Hackbook hackbook = launch();
		InstagramSession session = new InstagramSession(hackbook);
		// Stores a token in the session first, so the assertion below shows that signing out
		// removed it.
		session.store("local-token");

		hackbook.findViewById(R.id.menu_signout).performClick();

		assertNull(session.getAccessToken());
		// Signing out resets apiToken to "NA", finishes the feed and opens Splashbook.
		assertEquals("NA", Utility.apiToken);
		assertTrue(hackbook.isFinishing());
		assertEquals(Splashbook.class.getName(), next(hackbook));
	}

	@Test
	public void searchActionOpensSearchWithTheHashtag() throws Exception {
		Hackbook hackbook = launch();

		hackbook.searchField.setText("#travel");
		// The search action passes the hashtag without its leading '#' and empties the field.
		hackbook.searchField.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

		Intent intent = shadowOf(hackbook).getNextStartedActivity();
		assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("travel", intent.getStringExtra("hashtag"));
		assertEquals("", hackbook.searchField.getText().toString());
	}

	@Test
	public void closingTheAdHidesTheBannerAndStoresTheTime() throws Exception {
		Hackbook hackbook = launch();

		// Calls b() on the listener directly. Afterwards the banner must be GONE and a positive
		// time must be stored under "deltaadss".
		new AdsCloseListener(hackbook).b();

		assertEquals(View.GONE, hackbook.adView.getVisibility());
		assertTrue(new SettingsStore(hackbook, hackbook.getSharedPreferences("ff", 0)).getLong("deltaadss", 0) > 0);
	}

	@Test
	public void providersReplaceOnInsertQueryAndDelete() {
		ContentValues row = new ContentValues();
		row.put("_id", "77");
		row.put("newstype", "I");
		row.put("likes", "1");
		resolver().insert(newsContentProvider.contentUri, row);
		row.put("likes", "2");
		// The second insert has the same _id, so it replaces the first. The insert still returns a
		// uri, one row remains, and it holds likes "2".
		assertNotNull(resolver().insert(newsContentProvider.contentUri, row));
		try (Cursor news = resolver().query(newsContentProvider.contentUri, new String[] { "likes" }, "_id=?", new String[] { "77" }, null)) {
			assertEquals(1, news.getCount());
			news.moveToFirst();
			assertEquals("2", news.getString(0));
		}
		assertEquals(1, resolver().delete(newsContentProvider.contentUri, "_id=?", new String[] { "77" }));

		ContentValues friend = new ContentValues();
		friend.put("friendid", "7");
		friend.put("friendname", "Anna");
		friend.put("token", "t");
		resolver().insert(FriendsListContentProvider.contentUri, friend);
		friend.put("friendname", "Anna Sky");
		// A second insert with the same id and token but a new name leaves a single row for that
		// token. The delete by token then removes exactly that one.
		resolver().insert(FriendsListContentProvider.contentUri, friend);
		try (Cursor friends = resolver().query(FriendsListContentProvider.contentUri, null, "token=?", new String[] { "t" }, null)) {
			assertEquals(1, friends.getCount());
		}
		assertEquals(1, resolver().delete(FriendsListContentProvider.contentUri, "token=?", new String[] { "t" }));
	}

	@Test
	public void facebookProviderReturnsTheRowUriAndDeletesOnlyTheSelection() {
		ContentValues user = new ContentValues();
		user.put("userid", "1");
		user.put("usertoken", "a");
		// The returned uri is contentUri followed by "/1", as asserted below. The selection delete
		// then removes only userid 1 and leaves the row for userid 2.
		Uri first = resolver().insert(facebookContentProvider.contentUri, user);
		user.put("userid", "2");
		resolver().insert(facebookContentProvider.contentUri, user);

		assertEquals(facebookContentProvider.contentUri + "/1", first.toString());
		assertEquals(1, resolver().delete(facebookContentProvider.contentUri, "userid=?", new String[] { "1" }));
		try (Cursor rest = resolver().query(facebookContentProvider.contentUri, new String[] { "userid" }, null, null, null)) {
			assertEquals(1, rest.getCount());
		}
	}

	@Test
	public void aLoadThatLeavesTheFeedEmptyOffersAFreshStart() throws Exception {
		// Points the API base url away from the local server, so the first load fails and the feed
		// stays empty.
		System.setProperty("api.base.url", "http://localhost:1/v1");
		Hackbook hackbook = launch();

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		// The dialog's positive button finishes the feed and starts PreMainActivity.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(hackbook.isFinishing());
		assertEquals(PreMainActivity.class.getName(), next(hackbook));

		// With apiToken "NA", the same button instead starts an intent whose "damain" extra is
		// "si".
		Utility.apiToken = "NA";
		Hackbook signedOut = launch();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("si", shadowOf(signedOut).getNextStartedActivity().getStringExtra("damain"));
	}
}
