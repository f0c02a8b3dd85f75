/*
 * Robolectric tests for the friends list and the multi-image chooser, run against a local API
 * server that is started before each test and stopped after it. Each test signs in by giving
 * Utility.apiToken and Utility.userKey the same token. Friends are synced when a FriendsList
 * screen is left, so most tests build one instance and take it through pause, stop and destroy.
 * They then poll until that token's rows reach FriendsListContentProvider, and open a second
 * instance to read its adapter. The chooser tests first register an in-memory image provider and a
 * stub thumbnail, then open the chooser.
 */
package app.prirorix.com;

import static app.prirorix.com.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import apiserver.LocalApiServer;
import app.fastphotosforfacebook.com.R;
import app.prirorix.com.imageschooser.ImageFetcher;
import app.prirorix.com.imageschooser.MultiImageChooserActivity;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaStore;

@RunWith(RobolectricTestRunner.class)
public class FriendsTest {
	/**
	 * Assigned in signIn and stopped in stopServer, so each test talks to its own fresh server.
	 */
	private LocalApiServer server;
	private final Context context = RuntimeEnvironment.getApplication();

	@Before
	public void signIn() {
		server = TestSupport.startServer();
		// Both fields must hold the same value, because storedFriends filters the provider rows by
		// userKey while the sync and the list use the signed-in token.
		Utility.apiToken = Utility.userKey = "local-token";
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/**
	 * Counts the friend rows whose token column equals the current userKey. The finally block
	 * closes the cursor even when getCount throws. Once the server's two friends are synced, this
	 * returns 2.
	 */
	private int storedFriends() {
		Cursor c = context.getContentResolver().query(FriendsListContentProvider.contentUri,
				new String[] { "friendid" }, "token=?", new String[] { Utility.userKey }, null);
		try {
			return c.getCount();
		} finally {
			c.close();
		}
	}

	/**
	 * Builds and fully starts a FriendsList, then polls until its adapter holds a cursor with
	 * exactly the given number of rows. The cursor check makes openList(0) wait for a loaded,
	 * empty result instead of returning before any load has happened.
	 */
	private FriendsList openList(int rows) throws Exception {
		FriendsList list = Robolectric.buildActivity(FriendsList.class).setup().get();
		waitFor(() -> list.adapter.getCursor() != null && list.adapter.getCount() == rows);
		return list;
	}

	/**
	 * Inflates a fresh row view for the position, passing a null convert view, and returns the
	 * text of its who field.
	 */
	private static String row(FriendsList list, int position) {
		View view = list.adapter.getView(position, null, list.friendsList);
		return ((TextView) view.findViewById(R.id.who)).getText().toString();
	}

	/**
	 * Reads the long stored under "deltafriends" through SettingsStore over the "ff" preferences.
	 * It returns 0 until a sync has stamped it.
	 */
	private long syncStamp() {
		return new SettingsStore(context, context.getSharedPreferences("ff", 0)).getLong("deltafriends", 0);
	}

	@Test
	public void leavingTheListSyncsServerFriendsShownByName() throws Exception {
		// On this first open the list is empty, because nothing is stored yet. Only leaving the
		// screen through pause, stop and destroy starts the sync that fills the provider.
		ActivityController<FriendsList> first = Robolectric.buildActivity(FriendsList.class).setup();
		assertEquals(0, first.get().adapter.getCount());
		first.pause().stop().destroy();
		waitFor(() -> storedFriends() == 2);

		FriendsList list = openList(2);
		// Rows come back in name order and show the friends' names.
		assertEquals("Anna Sky", row(list, 0));
		assertEquals("Ben Rivers", row(list, 1));
	}

	@Test
	public void typingJumpsToTheFirstFriendStartingWithTheText() throws Exception {
		Robolectric.buildActivity(FriendsList.class).setup().pause().stop().destroy();
		waitFor(() -> storedFriends() == 2);
		FriendsList list = openList(2);

		// The match is a case-insensitive prefix. "be" selects Ben Rivers at position 1, and "ANN"
		// moves the selection back to Anna Sky at position 0.
		list.searchBox.setText("be");
		assertEquals(1, list.friendsList.getSelectedItemPosition());
		list.searchBox.setText("ANN");
		assertEquals(0, list.friendsList.getSelectedItemPosition());
	}

	@Test
	public void firstSignInListsTheServersFriendsAtTheFirstOpen() throws Exception {
		// create() alone makes PreMainActivity start its next screen, and the shadow records that
		// intent for the line below.
		Activity start = Robolectric.buildActivity(PreMainActivity.class).create().get();
		// The intro opens over the sign-in screen, signed out: the server refuses its sync's "NA".
		Robolectric.buildActivity(FirstStart.class, shadowOf(start).getNextStartedActivity()).setup();
		// A direct request confirms that the server rejects the signed-out "NA" token with 400
		// before the sign-in button is pressed.
		HttpURLConnection signedOut = (HttpURLConnection) new URL(server.baseUrl() + "/?method=fql.query&access_token=NA").openConnection();
		assertEquals(400, signedOut.getResponseCode());
		ShadowChoreographer.setPaused(true); // frames wait for the clock, so the endless slideshow lets idle() end
		Splashbook splash = Robolectric.buildActivity(Splashbook.class, shadowOf(start).getNextStartedActivity()).setup().get();

		// After this click, a freshly opened list already holds both friends, so signing in must
		// have run the sync without the list being left first.
		splash.findViewById(R.id.buttonlogin).performClick();

		FriendsList list = openList(2);
		assertEquals("Anna Sky", row(list, 0));
		assertEquals("Ben Rivers", row(list, 1));
	}

	@Test
	public void resyncWaitsForItsInterval() throws Exception {
		Robolectric.buildActivity(FriendsList.class).setup().pause().stop().destroy();
		waitFor(() -> storedFriends() == 2);
		// The first sync must leave a positive stamp. The repeat sync right after it must keep the
		// stamp unchanged, which shows that no second sync ran.
		long stamp = syncStamp();
		assertTrue(stamp > 0);
		Robolectric.buildActivity(FriendsList.class).setup().pause().stop().destroy();
		assertEquals(stamp, syncStamp());

		// Moving the stored stamp 21000 earlier lets the next leave sync again. Without that sync,
		// the stamp would stay at stamp - 21000 and the assertion after it would fail.
		new SettingsStore(context, context.getSharedPreferences("ff", 0)).edit().putLong("deltafriends", stamp - 21000).commit();
		Robolectric.buildActivity(FriendsList.class).setup().pause().stop().destroy();
		assertTrue(syncStamp() >= stamp);
	}

	@Test
	public void friendsAreListedOnlyForTheUserTheyWereSyncedFor() throws Exception {
		Robolectric.buildActivity(FriendsList.class).setup().pause().stop().destroy();
		waitFor(() -> storedFriends() == 2);
		// The synced rows stay in the provider but belong to the old token, so a list opened for
		// the new token must load with zero rows.
		Utility.apiToken = Utility.userKey = "another-users-token";
		openList(0);
	}

	/** A device image store for the chooser: insert adds a row, query lists the rows' ids. */
	public static class Images extends ContentProvider {
		/**
		 * Held in memory in insertion order, one entry per insert, for the life of this provider
		 * instance.
		 */
		private final List<Long> ids = new ArrayList<Long>();

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
			// Projection, selection and sort are ignored. The cursor always has the single _ID
			// column and one row per inserted image.
			MatrixCursor rows = new MatrixCursor(new String[] { MediaStore.Images.Media._ID });
			for (Long id : ids) {
				rows.addRow(new Object[] { id });
			}
			return rows;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			// Ids start at 7 and rise by one: the first insert adds 0 + 7 = 7 and the second adds
			// 1 + 7 = 8. The returned uri ends in that id, which is why
			// choosingAnImageHandsItsUriBack expects media/7.
			ids.add(ids.size() + 7L);
			return ContentUris.withAppendedId(uri, ids.get(ids.size() - 1));
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/**
	 * Registers Images under the "media" authority that MediaStore's external image uri points at.
	 * It stubs every thumbnail with the given bitmap (null means no thumbnail) and inserts one
	 * image. It then waits until the grid has laid out that image's single cell.
	 */
	private MultiImageChooserActivity openChooser(Bitmap thumbnail) throws Exception {
		Robolectric.setupContentProvider(Images.class, "media");
		ShadowMediaStore.setStubBitmapForThumbnails(thumbnail);
		context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
		MultiImageChooserActivity chooser = Robolectric.buildActivity(MultiImageChooserActivity.class).setup().get();
		GridView grid = (GridView) chooser.findViewById(R.id.grid);
		waitFor(() -> grid.getChildCount() == 1);
		return chooser;
	}

	@Test
	public void choosingAnImageHandsItsUriBack() throws Exception {
		MultiImageChooserActivity chooser = openChooser(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
		GridView grid = (GridView) chooser.findViewById(R.id.grid);
		ImageView thumb = (ImageView) grid.getChildAt(0).findViewById(R.id.thumb);
		// Waits for the thumbnail to finish loading, so the click below lands on a filled cell.
		waitFor(() -> thumb.getDrawable() instanceof BitmapDrawable);

		// Checking the first cell and pressing select must return RESULT_OK with the uri of the
		// one inserted image, id 7, and finish the chooser.
		grid.performItemClick(grid.getChildAt(0), 0, grid.getItemIdAtPosition(0));
		chooser.findViewById(R.id.select).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
		assertEquals(Uri.parse("content://media/external/images/media/7"), shadowOf(chooser).getResultIntent().getData());
		assertTrue(chooser.isFinishing());
	}

	@Test
	public void selectingNothingCancels() throws Exception {
		MultiImageChooserActivity chooser = openChooser(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
		// Pressing select with no cell checked returns RESULT_CANCELED and still finishes the
		// chooser.
		chooser.findViewById(R.id.select).performClick();
		assertEquals(Activity.RESULT_CANCELED, shadowOf(chooser).getResultCode());
		assertTrue(chooser.isFinishing());
	}

	@Test
	public void anImageWithoutIdClearsItsView() {
		ImageView view = new ImageView(context);
		view.setImageDrawable(new ColorDrawable());
		// Passing a null id must clear the drawable. The ColorDrawable set just before makes that
		// clearing visible to the assertion.
		new ImageFetcher().loadImage(null, view, 10);
		assertNull(view.getDrawable());
	}

	@Test
	public void anImageWithoutThumbnailIsHidden() throws Exception {
		MultiImageChooserActivity chooser = openChooser(null);
		ImageView thumb = (ImageView) ((GridView) chooser.findViewById(R.id.grid)).getChildAt(0).findViewById(R.id.thumb);
		// With a null stub thumbnail, the cell's thumb view ends up GONE instead of showing an
		// empty image.
		waitFor(() -> thumb.getVisibility() == View.GONE);
	}
}
