/*
 * Cursor-backed post reader. onCreate fills static labels and background settings for the pages,
 * then queries the provider for the tapped feed's rows, newest first. The pager adapter and the
 * side list share that one cursor. Page changes reach PageChangeListener through the title
 * indicator, and taps on the side list reach NewsListItemClickListener. The comment panel state
 * (panel, upload button, imageUri) is changed by hidePanel, UploadClickListener and
 * onActivityResult. The activity owns the cursor: loadMore requeries it in place and onDestroy
 * closes it.
 */
package app.prirorix.com;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import app.fastphotosforfacebook.com.R;

import com.viewpagerindicator.TitlePageIndicator;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Pages through the rows of the feed the grid shows, one NewsReadingPageFragment per row, with a
 * side list of the same rows kept on the page on screen and a panel to comment with an image.
 * Started from the grid with extras position (one-based), size, newsfeedorigin and idlist.
 */
public class newsCursorReadingFragment extends ActionBarActivityFragment {
	/**
	 * Shared with the pages and overwritten on every onCreate.
	 */
	static boolean storiesBackground;
	static int storiesBackgroundColor;
	/**
	 * Set before the pager adapter exists, so the first pages already find the labels they read
	 * for headers and relative times.
	 */
	static String likesLabel, likeLabel, dislikeLabel, commentsLabel;
	static String secondsLabel, minuteLabel, minutesLabel, hourLabel, hoursLabel, dayLabel, daysLabel, agoLabel;
	/**
	 * The language code of the default locale, for example "en".
	 */
	static String language;

	Dialog waitDialog;
	ViewPager pager;
	ListView listView;
	/**
	 * Zero-based page to open: extra position 3 gives 2, while a missing or non-positive value
	 * gives 0.
	 */
	int position;
	Integer lastPage;
	int currentPage;
	Cursor cursor;
	String postId;
	EditText commentEditText;
	Uri imageUri;
	View uploadButton;
	View uploadShowLayout;
	/**
	 * True only for the main feed (idlist 0).
	 */
	boolean loadingMore;
	List<String> pageTitles = new ArrayList<String>();
	NewsCursorPagerAdapter adapter;
	NewsCursorAdapter listAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the keyboard closed on entry, even though the comment box is on screen.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setContentView(R.layout.newsreading);

		likesLabel = getString(R.string.news_likes);
		likeLabel = getString(R.string.news_like);
		dislikeLabel = getString(R.string.news_dislike);
		commentsLabel = getString(R.string.commenti);
		secondsLabel = getString(R.string.seconds);
		minuteLabel = getString(R.string.minute);
		minutesLabel = getString(R.string.minutes);
		hourLabel = getString(R.string.hour);
		hoursLabel = getString(R.string.hours);
		dayLabel = getString(R.string.day);
		daysLabel = getString(R.string.days);
		agoLabel = getString(R.string.ago);
		language = Locale.getDefault().getLanguage();

		storiesBackground = prefs.getBoolean("storiesbackground", false);
		// -1 when no color is stored. Unlike the Instagram reader, the color is read even when the
		// custom background is off.
		storiesBackgroundColor = prefs.getInt("bkgcolorstories", -1);
		BackgroundSetter.applyBackground(imageLoader, (ImageView) findViewById(R.id.background), prefs);

		Bundle extras = getIntent().getExtras();
		// "position" is one-based: the grid's first cell opens page 0.
		position = extras != null && extras.getInt("position") > 0 ? extras.getInt("position") - 1 : 0;
		// idlist indexes Hackbook.newsTypes; without extras the first type is used.
		int listId = extras != null ? extras.getInt("idlist") : 0;

		// The rows of the feed the grid shows, in its order.
		cursor = getContentResolver().query(newsContentProvider.contentUri, null, "newstype=?",
				new String[] { Hackbook.newsTypes[listId] }, "ptime DESC");
		// For its own feed the grid has started a sync of the rows from the tapped one on, so the
		// pages built from now on read the rows again.
		loadingMore = listId == 0;

		// The side list gets the same Cursor object below, so a requery or close of it affects
		// both views.
		adapter = new NewsCursorPagerAdapter(this, getSupportFragmentManager(), null, cursor);
		pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(adapter);
		// The indicator shows the page titles and passes page changes on to the listener.
		TitlePageIndicator indicator = (TitlePageIndicator) findViewById(R.id.indicator);
		indicator.setViewPager(pager);
		indicator.setOnPageChangeListener(new PageChangeListener(this));

		// The side list has a header row, so page p is list row p+1.
		listView = (ListView) findViewById(R.id.newslist);
		listView.setVisibility(View.VISIBLE);
		listView.addHeaderView(new View(this));
		listAdapter = new NewsCursorAdapter(this, R.layout.hackbook_item, new String[] { "fromname" }, new int[] { R.id.who });
		listAdapter.swapCursor(cursor);
		listView.setAdapter(listAdapter);
		listView.setOnItemClickListener(new NewsListItemClickListener(this));

		lastPage = Integer.valueOf(position);
		pager.setCurrentItem(position);
		// position + 1 skips the header: page 2 selects list row 3.
		listView.setSelection(position + 1);

		commentEditText = (EditText) findViewById(R.id.commentet);
		uploadShowLayout = findViewById(R.id.uploadpanel);
		uploadButton = findViewById(R.id.uploadbutton);
		uploadButton.setOnClickListener(new UploadClickListener(this));
		findViewById(R.id.button1).setOnClickListener(new PostCommentClickListener(this));
		View closeButton = findViewById(R.id.closepanel);
		closeButton.setVisibility(View.VISIBLE);
		closeButton.setOnClickListener(new ShowPanelClickListener(this));
		// Runs last, after uploadShowLayout and uploadButton are found, since hidePanel uses both.
		hidePanel();
	}

	/**
	 * Closes the comment panel, shows the upload button again and forgets the picked image.
	 */
	void hidePanel() {
		uploadShowLayout.setVisibility(View.GONE);
		uploadButton.setVisibility(View.VISIBLE);
		imageUri = null;
	}

	/**
	 * Reads the rows again and puts the cursor back on the row the caller moved it to.
	 */
	@SuppressWarnings("deprecation")
	void loadMore() {
		// requery moves the cursor, so the row is saved first. If fewer rows come back,
		// moveToPosition past the end returns false and leaves the cursor after the last row.
		int row = cursor.getPosition();
		cursor.requery();
		cursor.moveToPosition(row);
	}

	/**
	 * The image chooser hands back the picked image's Uri.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancel, or a result without data, keeps any Uri picked earlier.
		if (resultCode == RESULT_OK && data != null) {
			imageUri = data.getData();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The cursor opened in onCreate is closed here and nowhere else in this class.
		cursor.close();
	}

	/** Shows the wait dialog as the list reader does. */
	public static void showWaitDialog(Dialog waitDialog) {
		NewsReadingFragment.displayDialog(waitDialog);
	}
}
