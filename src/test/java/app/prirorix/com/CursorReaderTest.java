/*
 * Robolectric tests of the cursor reader against a local API server, started before each test and
 * stopped after it. Most tests open the main feed in Hackbook, wait for its six cells, tap one and
 * start the reader with the intent that tap produced. They then drive the page on screen through
 * its header view and comment adapter. Asynchronous work is awaited with waitFor polling a
 * condition, and server state such as likes and comments is read back to check what the reader
 * sent.
 */
package app.prirorix.com;

import static app.prirorix.com.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.text.SpannableString;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import apiserver.LocalApiServer;
import app.fastphotosforfacebook.com.R;
import app.prirorix.com.controller.TagSpan;
import app.prirorix.com.feed.FeedLoader;
import app.prirorix.com.imageschooser.MultiImageChooserActivity;
import app.prirorix.com.instagram.ProfileActivity;
import app.prirorix.com.instagram.SearchActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The cursor reader (newsCursorReadingFragment) and its post pages (NewsReadingPageFragment). */
@RunWith(RobolectricTestRunner.class)
public class CursorReaderTest {
	/**
	 * Reassigned by a test that stops and restarts it, so stopServer always stops the current
	 * instance.
	 */
	private LocalApiServer server;

	@Before
	public void signIn() {
		server = TestSupport.startServer();
		// Static fields, so they hold for every activity a test starts.
		Utility.apiToken = Utility.userKey = "local-token";
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Opens the reader on the feed's cell with the intent the grid's tap starts. */
	private static newsCursorReadingFragment open(Intent tap) throws Exception {
		newsCursorReadingFragment reader = Robolectric.buildActivity(newsCursorReadingFragment.class, tap).setup().get();
		// Returns only once the page on screen exists and has a view, since later helpers call
		// getListView on it.
		waitFor(() -> page(reader) != null && page(reader).getView() != null);
		return reader;
	}

	/** Opens the main feed (newest first: 1008 1007 1005 1004 1003 1001) and taps the cell. */
	private static newsCursorReadingFragment open(int cell) throws Exception {
		Hackbook hackbook = Robolectric.buildActivity(Hackbook.class).setup().get();
		// Six matches the ids listed above; a smaller count means the feed has not finished
		// loading.
		waitFor(() -> hackbook.feedAdapter.getCount() == 6);
		// Cells are zero-based: cell 2 is post 1005 and cell 4 is post 1003 in the order above.
		hackbook.gridView.performItemClick(null, cell, 0);
		return open(shadowOf(hackbook).getNextStartedActivity());
	}

	private static NewsReadingPageFragment page(newsCursorReadingFragment reader) {
		// Before the pager lays out its first page there is no fragment to return.
		if (reader.pager.getChildCount() == 0)
			return null;
		// For a position the pager already holds, instantiateItem returns that existing fragment,
		// so this is the live page.
		return (NewsReadingPageFragment) reader.adapter.instantiateItem(reader.pager, reader.pager.getCurrentItem());
	}

	/** The post header of the page on screen. */
	private static View header(newsCursorReadingFragment reader) {
		ListView list = page(reader).getListView();
		// Row 0 of the page's list is the post header; getView with a null convertView builds a
		// fresh view bound to the same post.
		return list.getAdapter().getView(0, null, list);
	}

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	@Test
	public void tappingACellPagesTheFeedFromThatPostWithTheSideListInStep() throws Exception {
		newsCursorReadingFragment reader = open(2);

		// All six rows are paged, and the pager opens on the tapped cell's index.
		assertEquals(6, reader.adapter.getCount());
		assertEquals(2, reader.pager.getCurrentItem());
		assertEquals("1005", page(reader).getArguments().getString("id"));
		// the indicator asks for the titles from the first page on
		for (int i = 0; i < 2; i++)
			reader.adapter.getPageTitle(i);
		// A page title is the author's name with one space on each side.
		assertEquals(" Anna Sky ", reader.adapter.getPageTitle(2).toString());

		reader.pager.setCurrentItem(3);
		// List row 6 is page 5 because of the header row, so the pager jumps from page 3 to 5.
		reader.listView.performItemClick(null, 6, 0);
		assertEquals(5, reader.pager.getCurrentItem());
	}

	@Test
	public void pageShowsThePostAndItsCommentsFromTheServer() throws Exception {
		newsCursorReadingFragment reader = open(2);
		View top = header(reader);
		NewsReadingPageFragment page = page(reader);

		assertEquals("Anna Sky", text(top, R.id.name));
		assertEquals("1+ likes", text(top, R.id.button_like));
		assertEquals("10 hours ago", text(top, R.id.when));
		assertTrue(text(top, R.id.title).startsWith("Coffee and a good book #cozy"));
		// Comments arrive from the server after the header is built, so the count is awaited.
		waitFor(() -> page.adapter.getCount() == 2);
		View comment = page.adapter.getView(0, null, page.getListView());
		assertEquals("Carla Mendes", text(comment, R.id.whos));
		assertEquals("Which book?", text(comment, R.id.summarys));

		// a comment written since the feed was stored shows once the comments are asked for
		new rest.api.client.core.ApiClient("local-token").request("POST", "media/1005/comments",
				java.util.Collections.singletonList(new org.apache.http.message.BasicNameValuePair("text", "Loved it")));
		// The last list row holds the show-comments button; tapping it fetches the comments again,
		// now three with the new one.
		page.getListView().getAdapter().getView(page.getListView().getCount() - 1, null, page.getListView())
				.findViewById(R.id.button_showcomments).performClick();
		waitFor(() -> page.adapter.getCount() == 3);
	}

	@Test
	public void likeTogglesTheServersStateAndRelabelsTheButton() throws Exception {
		newsCursorReadingFragment reader = open(4);
		Button ilike = (Button) header(reader).findViewById(R.id.button_ilike);
		assertEquals("1003", page(reader).getArguments().getString("id"));

		ilike.performClick();
		// The label changes only after the server replies, and the server's stored flag confirms
		// that the request went out.
		waitFor(() -> "Unlike".equals(ilike.getText().toString()));
		assertTrue(TestSupport.get(server, "/media/1003").contains("\"user_has_liked\":true"));

		// A second tap on the same button reverses the like.
		ilike.performClick();
		waitFor(() -> "Like".equals(ilike.getText().toString()));
		assertTrue(TestSupport.get(server, "/media/1003").contains("\"user_has_liked\":false"));
	}

	@Test
	public void titleShowsAStoredRowsTextAfterItsCaption() throws Exception {
		ContentValues row = new ContentValues();
		String[] columns = { "_id", "2001", "newstype", "I", "ptime", "1700000000", "fromname", "Anna Sky", "likes", "0",
				"link", "", "type", "image", "userlikes", "false", "name", "Lake day #travel", "text", " and a swim" };
		// Walks the array two at a time as column name and value pairs.
		for (int i = 0; i < columns.length; i += 2)
			row.put(columns[i], columns[i + 1]);
		Context app = RuntimeEnvironment.getApplication();
		app.getContentResolver().insert(newsContentProvider.contentUri, row);
		// Without idlist the reader uses the first news type; position 1 opens page 0, the newest
		// row of that type.
		newsCursorReadingFragment reader = open(new Intent(app, newsCursorReadingFragment.class).putExtra("position", 1));
		// The title is the row's name followed directly by its text column.
		assertEquals("Lake day #travel and a swim", text(header(reader), R.id.title));
	}

	@Test
	public void likesCountOpensTheLikersGridWhichCloses() throws Exception {
		newsCursorReadingFragment reader = open(5);
		header(reader).findViewById(R.id.button_like).performClick();
		// Waits until the latest dialog contains the grid, so an earlier dialog without it does
		// not end the wait.
		waitFor(() -> ShadowDialog.getLatestDialog() != null
				&& ShadowDialog.getLatestDialog().findViewById(R.id.faster) != null);
		Dialog grid = ShadowDialog.getLatestDialog();
		GridView people = (GridView) grid.findViewById(R.id.faster);
		// Cell 5 is post 1001, which has three likers on the server.
		assertEquals(3, people.getAdapter().getCount());

		// The close button goes through CloseButtonListener, which dismisses the task's dialog.
		grid.findViewById(R.id.buttonclose).performClick();
		assertFalse(grid.isShowing());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE) // real text measures, so a tap lands on the word
	public void tagAndMentionSpansOpenSearch() throws Exception {
		newsCursorReadingFragment reader = open(5);
		TextView title = (TextView) header(reader).findViewById(R.id.title);
		TagSpan[] spans = new SpannableString(title.getText()).getSpans(0, title.length(), TagSpan.class);
		// Spans are in text order: for this post the tag comes first and the mention last.
		assertEquals(3, spans.length);

		TestSupport.tapSpan(title, spans[0]);
		Intent tag = shadowOf(reader).getNextStartedActivity();
		assertEquals(SearchActivity.class.getName(), tag.getComponent().getClassName());
		// The tag extra keeps its '#'.
		assertEquals("#travel", tag.getStringExtra("hashtag"));

		TestSupport.tapSpan(title, spans[2]);
		Intent mention = shadowOf(reader).getNextStartedActivity();
		// A mention sends "NA" as hashtag and the name with its '@', which SearchActivity strips
		// before searching.
		assertEquals("NA", mention.getStringExtra("hashtag"));
		assertEquals("@ben_travels", mention.getStringExtra("user"));
	}

	@Test
	public void avatarOpensTheAuthorsProfile() throws Exception {
		newsCursorReadingFragment reader = open(5);
		header(reader).findViewById(R.id.user_pic).performClick();
		Intent profile = shadowOf(reader).getNextStartedActivity();
		assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
		// The profile intent carries the author's id.
		assertEquals("101", profile.getStringExtra("userID"));
	}

	@Test
	public void likeThatCannotReachTheServerClosesTheWaitDialogAndKeepsTheLabel() throws Exception {
		newsCursorReadingFragment reader = open(4);
		NewsReadingPageFragment page = page(reader);
		Button ilike = (Button) header(reader).findViewById(R.id.button_ilike);
		String label = ilike.getText().toString();
		// With the server down, the like request fails.
		server.stop();
		ilike.performClick();
		// The click shows the wait dialog at once, before the request ends.
		assertTrue(page.waitDialog.isShowing());
		waitFor(() -> !page.waitDialog.isShowing());
		// On failure the label stays as it was.
		assertEquals(label, ilike.getText().toString());
		// A new server is started so that the @After method has one to stop.
		server = TestSupport.startServer();
	}

	@Test
	public void uploadPanelPicksAnImageAndTellsThatOnlyFacebookPostsTakeComments() throws Exception {
		newsCursorReadingFragment reader = open(0);
		// hidePanel in onCreate leaves the panel closed.
		assertEquals(View.GONE, reader.uploadShowLayout.getVisibility());

		reader.uploadButton.performClick();
		assertEquals(View.VISIBLE, reader.uploadShowLayout.getVisibility());
		assertEquals(MultiImageChooserActivity.class.getName(),
				shadowOf(reader).getNextStartedActivity().getComponent().getClassName());

		Uri picked = Uri.parse("content://media/external/images/media/7");
		// Delivers the chooser's OK result straight to onActivityResult, as if the chooser had
		// returned.
		shadowOf(reader).receiveResult(new Intent(reader, MultiImageChooserActivity.class), Activity.RESULT_OK,
				new Intent().setData(picked));
		assertEquals(picked, reader.imageUri);

		reader.commentEditText.setText("Nice");
		reader.findViewById(R.id.button1).performClick();
		// Sending a comment on this reader's posts shows this message.
		assertEquals("You can't post a comment on instagram stories for now!", ShadowToast.getTextOfLatestToast());

		// The close button does the same reset as hidePanel: panel gone, upload button back, image
		// forgotten.
		reader.findViewById(R.id.closepanel).performClick();
		assertEquals(View.GONE, reader.uploadShowLayout.getVisibility());
		assertEquals(View.VISIBLE, reader.uploadButton.getVisibility());
		assertNull(reader.imageUri);
	}

	@Test
	public void photoAndLinkOpenAndBackClosesTheReader() throws Exception {
		newsCursorReadingFragment reader = open(2);
		View top = header(reader);

		top.findViewById(R.id.user_wall).performClick();
		Intent photo = shadowOf(reader).getNextStartedActivity();
		assertEquals(ImageView_News.class.getName(), photo.getComponent().getClassName());
		// The expected URLs come from the server's base URL with /v1 replaced, since the stored
		// posts point at the local server's files.
		assertEquals(server.baseUrl().replace("/v1", "/files/m1005.png"), photo.getStringExtra("urlPhoto"));

		top.findViewById(R.id.button_link).performClick();
		// The link opens through a chooser intent; the ACTION_VIEW intent is its EXTRA_INTENT.
		Intent link = shadowOf(reader).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_VIEW, link.getAction());
		assertEquals(server.baseUrl().replace("/v1", "/p/1005/"), link.getDataString());

		// The back arrow in the header finishes the reader.
		top.findViewById(R.id.uback).performClick();
		assertTrue(reader.isFinishing());
	}

	@Test
	public void videoPostPlaysItsClip() throws Exception {
		newsCursorReadingFragment reader = open(0);
		View top = header(reader);
		// Post 1008, the newest, is a video, so the play mark is shown.
		assertEquals(View.VISIBLE, top.findViewById(R.id.videopic).getVisibility());

		top.findViewById(R.id.user_wall).performClick();
		Intent video = shadowOf(reader).getNextStartedActivity();
		assertEquals(PlayVideo.class.getName(), video.getComponent().getClassName());
		// The href extra holds the clip URL.
		assertEquals(server.baseUrl().replace("/v1", "/files/clip.mp4"), video.getStringExtra("href"));
	}

	@Test
	public void rowsStoredAfterOpeningArePagedIn() throws Exception {
		newsCursorReadingFragment reader = open(0);
		ContentValues row = new ContentValues();
		row.put("_id", "999");
		row.put("newstype", "I");
		row.put("ptime", "1");
		// ptime 1 sorts this row after every other one in the reader's descending order.
		reader.getContentResolver().insert(newsContentProvider.contentUri, row);

		// Moving to another page lets the reader pick up the insert, giving seven pages and eight
		// list rows, one of which is the header.
		reader.pager.setCurrentItem(1);
		assertEquals(7, reader.adapter.getCount());
		assertEquals(8, reader.listView.getCount());
	}
}
