/*
 * onCreate wires the side menu and grid, then calls showFeed, which shows the refresh header and
 * runs the refresh listener for the chosen feed. When a load ends, feedLoaded saves the scroll
 * position, requeries the provider for that feed's newstype, rebuilds the static items list and
 * swaps the new cursor into the grid adapter. FixPositionTask then gets the saved position and the
 * replaced cursor. Other screens index items by pager position, so items must keep the grid's row
 * order. An empty result opens a dialog whose buttons depend on whether Utility.apiToken is the
 * signed-out value NA.
 */
package app.prirorix.com;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.GridView;

import app.fastphotosforfacebook.com.R;
import app.prirorix.com.instagram.SearchActivity;
import app.prirorix.com.model.NewsItem;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.slidingmenu.lib.SlidingMenu;

import instagram.api.client.core.InstagramApp;

import java.util.ArrayList;
import java.util.List;

/**
 * The main feed: a pull-to-refresh grid of the stored rows of one feed (listId 0 own, 1 popular,
 * 2 liked), a hashtag search field, an ad banner and a side menu with the other screens.
 */
public class Hackbook extends ActionBarActivityFragmentSliding implements View.OnClickListener {
	/** The posts the grid shows, in its order; the story reader pages through them. */
	public static final List<NewsItem> items = new ArrayList<NewsItem>();
	/** The newstype the feed tasks write for each listId. */
	static final String[] newsTypes = { "I", "IP", "IL" };

	public Handler handler = new HackbookHandler(this);
	SlidingMenu sideMenu;
	View loadingIndicator;
	/**
	 * Index into newsTypes; it stays 0 until a menu choice, so onCreate opens the own feed.
	 */
	int listId;
	NewsCursorAdapter feedAdapter;
	/**
	 * The cursor shown in the grid; showRows replaces it on each load and hands the previous one
	 * to FixPositionTask.
	 */
	Cursor feedCursor;
	PullToRefreshGridView pullToRefresh;
	GridView gridView;
	EditText searchField;
	AdView adView;
	SharedPreferences preferences;
	InstagramApp loginClient;
	HackbookExitCallbacks exitCallbacks;
	HackbookRefreshListener refreshListener;
	/**
	 * First visible grid position before the last cursor swap, given to FixPositionTask.
	 */
	private int lastPosition;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.hackbook);
		setBehindContentView(R.layout.hackbook_menu);
		sideMenu = getSlidingMenu();
		preferences = prefs;
		loginClient = new InstagramApp(this);
		exitCallbacks = new HackbookExitCallbacks(this);

		findViewById(R.id.menubutton).setOnClickListener(new HackbookClickListener(this));
		// All nine entries share this activity as listener; onClick tells them apart by view id.
		for (int id : new int[] { R.id.menu_feed, R.id.menu_popular, R.id.menu_liked, R.id.menu_search, R.id.menu_stories,
				R.id.menu_friends, R.id.menu_settings, R.id.menu_help, R.id.menu_signout })
			findViewById(id).setOnClickListener(this);

		loadingIndicator = findViewById(R.id.loading);
		searchField = (EditText) findViewById(R.id.searchfield);
		searchField.setOnEditorActionListener(new SearchEditorActionListener(this));
		adView = (AdView) findViewById(R.id.adView);
		adView.setAdListener(new AdsCloseListener(this));
		adView.loadAd(new AdRequest.Builder().build());

		pullToRefresh = (PullToRefreshGridView) findViewById(R.id.listView1);
		gridView = pullToRefresh.getRefreshableView();
		// Empty from and to arrays and no cursor yet; rows arrive through swapCursor in showRows.
		feedAdapter = new NewsCursorAdapter(this, R.layout.hackbook_item, new String[0], new int[0]);
		gridView.setAdapter(feedAdapter);
		gridView.setOnItemClickListener(new GridItemClickListener(this));
		refreshListener = new HackbookRefreshListener(this);
		pullToRefresh.setOnRefreshListener(refreshListener);
		// refreshListener must be created before this call, since showFeed invokes it directly.
		showFeed(listId);
	}

	/** Side menu: the three feeds, the other screens and sign out. */
	public void onClick(View view) {
		sideMenu.showContent(true);
		switch (view.getId()) {
		case R.id.menu_feed:
			showFeed(0);
			break;
		case R.id.menu_popular:
			showFeed(1);
			break;
		case R.id.menu_liked:
			showFeed(2);
			break;
		case R.id.menu_search:
			startActivity(new Intent(this, SearchActivity.class));
			break;
		case R.id.menu_stories:
			startActivity(new Intent(this, NewsReadingFragment.class));
			break;
		case R.id.menu_friends:
			startActivity(new Intent(this, FriendsList.class));
			break;
		case R.id.menu_settings:
			startActivity(new Intent(this, PreferencesFragment.class));
			break;
		case R.id.menu_help:
			startActivity(new Intent(this, Tutorial.class));
			break;
		case R.id.menu_signout:
			loginClient.resetSession();
			// NA is the signed-out marker that showLoadDialog tests.
			Utility.apiToken = "NA";
			exitCallbacks.onSuccess();
			break;
		}
	}

	/** Shows feed listId: its stored rows at once, then what a load brings, as a pull does. */
	void showFeed(int listId) {
		this.listId = listId;
		pullToRefresh.setRefreshing();
		refreshListener.onRefresh(pullToRefresh);
	}

	/** A load ended (message 193001): shows the stored rows and resets the refresh header. */
	void feedLoaded() {
		// Must run before showRows, which changes what the grid shows.
		savePosition();
		showRows();
		pullToRefresh.onRefreshComplete();
		// Tested on the new cursor after the grid is updated, so the dialog appears over an empty
		// grid.
		if (feedCursor.getCount() == 0)
			showLoadDialog();
	}

	/** Keeps the first cell shown, so the grid goes back to its row when the rows change. */
	private void savePosition() {
		lastPosition = gridView.getFirstVisiblePosition();
	}

	/** Puts the stored rows of the feed in the grid and in items, newest first. */
	private void showRows() {
		Cursor oldCursor = feedCursor;
		// Example: listId 1 selects rows whose newstype is "IP", sorted on the ptime column,
		// newest first.
		feedCursor = getContentResolver().query(newsContentProvider.contentUri, null, "newstype=?",
				new String[] { newsTypes[listId] }, "ptime DESC");
		// Cleared and refilled in cursor order, so items index i is grid row i.
		items.clear();
		// moveToPosition returns false past the last row, which ends the loop; an empty cursor
		// adds nothing.
		for (int i = 0; feedCursor.moveToPosition(i); i++)
			items.add(newsItem(feedCursor));
		// swapCursor returns the old cursor without closing it; the old one is passed on to
		// FixPositionTask instead.
		feedAdapter.swapCursor(feedCursor);
		new FixPositionTask(this).execute(Integer.valueOf(lastPosition), oldCursor);
	}

	/** The post of the cursor's row, in the fields the story reader's pages read. */
	private NewsItem newsItem(Cursor cursor) {
		NewsItem item = new NewsItem();
		// Fields are filled from differently named columns, e.g. _id into newsType and fromid into
		// picUrl; code reading items relies on this exact mapping.
		item.newsType = cursor.getString(cursor.getColumnIndex("_id"));
		item.desc = cursor.getString(cursor.getColumnIndex("name"));
		item.link = cursor.getString(cursor.getColumnIndex("fromname"));
		item.picUrl = cursor.getString(cursor.getColumnIndex("fromid"));
		item.fromId = cursor.getString(cursor.getColumnIndex("type"));
		item.videoUrl = cursor.getString(cursor.getColumnIndex("pictureurl"));
		// lowResUrl holds the formatted age text, not a URL.
		item.lowResUrl = feedAdapter.formatTimeAgo(cursor.getString(cursor.getColumnIndex("ptime")));
		// A type column equal to "video" makes userLikes come from videourl; any other type uses
		// link.
		item.userLikes = cursor.getString(cursor.getColumnIndex("video".equals(item.fromId) ? "videourl" : "link"));
		item.token = cursor.getString(cursor.getColumnIndex("profilepic"));
		// A null likes is kept as a null count; any other value must be a number once "k" is
		// replaced, or valueOf throws out of showRows.
		String likes = cursor.getString(cursor.getColumnIndex("likes"));
		// The feed tasks store counts over 10000 as e.g. "25k".
		item.likeCount = likes == null ? null : Integer.valueOf(likes.replace("k", "000"));
		// comments gets no null check, so the column must hold a number.
		item.commentCount = Integer.valueOf(cursor.getString(cursor.getColumnIndex("comments")));
		return item;
	}

	/**
	 * The load left the feed empty. Signed out, the dialog offers the sign-in, a fresh start or
	 * closing; signed in, a fresh start, OK or cancel.
	 */
	private void showLoadDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this).setMessage(R.string.cant);
		if ("NA".equals(Utility.apiToken))
			builder.setPositiveButton(R.string.hackbook_signin, new HackbookSplashListener(this))
					.setNeutralButton(R.string.refresh_button, new HackbookRelaunchListener(this))
					.setNegativeButton(R.string.hackbook_close, new CancelAndFinishListener(this));
		else
			builder.setPositiveButton(R.string.refresh_button, new HackbookRestartListener(this))
					.setNeutralButton(android.R.string.ok, new SafeDialogClickListener(this))
					.setNegativeButton(android.R.string.cancel, new HackbookCancelListener(this));
		builder.show();
	}

	/**
	 * Posted on the grid by FixPositionTask: moves the grid to the position where the row shown
	 * before the cursor changed now sits.
	 */
	static final class ScrollToPosition implements Runnable {
		final FixPositionTask task;
		final Integer position;

		ScrollToPosition(FixPositionTask task, Integer position) {
			this.task = task;
			this.position = position;
		}

		public final void run() {
			// Runs when the grid handles the posted Runnable, on the main thread, where view calls
			// belong.
			this.task.activity.gridView.setSelection(this.position.intValue());
		}
	}

	/**
	 * Package-visible static entry points to the private savePosition and showRows, for callers
	 * outside this class.
	 */
	static void savePosition(Hackbook hackbook) {
		hackbook.savePosition();
	}

	static void showRows(Hackbook hackbook) {
		hackbook.showRows();
	}
}
