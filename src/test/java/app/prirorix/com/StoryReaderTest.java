/*
 * Tests the story reader, NewsReadingFragment, and its pages against the local API server after a
 * sign-in that fills Hackbook's feed. The reader is opened with the intent Hackbook's side menu
 * starts; a page is reached by turning the ViewPager and fetching its ListFragment, and row 0 of
 * that list is the post header the tests click. Likes, comment loads and sends finish off the UI
 * thread, so results are polled with waitFor. Shared state such as commentAdapters, progressDialog
 * and peopleDialog is read from static fields of NewsReadingFragment.
 */
package app.prirorix.com;

import static app.prirorix.com.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import apiserver.LocalApiServer;
import app.fastphotosforfacebook.com.R;
import app.prirorix.com.instagram.ProfileActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

/** The story reader (NewsReadingFragment) and its pages (NewsItemFragment). */
@RunWith(RobolectricTestRunner.class)
public class StoryReaderTest {
	private LocalApiServer server;
	private Hackbook hackbook;

	/** Signs in and lets Hackbook show the own feed, which fills Hackbook.items: 1008 (video) 1007 1005 1004 1003 1001. */
	@Before
	public void signIn() throws Exception {
		server = TestSupport.startServer();
		// Both tokens are set directly, bypassing the sign-in screen.
		Utility.apiToken = Utility.userKey = "local-token";
		hackbook = Robolectric.buildActivity(Hackbook.class).setup().get();
		// Six posts is the full feed the server holds, and the reader's pages follow this order.
		waitFor(() -> hackbook.feedAdapter.getCount() == 6);
	}

	@After
	public void stopServer() {
		server.stop();
	}

	private static NewsReadingFragment open(Intent intent) {
		return Robolectric.buildActivity(NewsReadingFragment.class, intent).setup().get();
	}

	/** Opens the reader as the side menu's "Stories" entry does. */
	private NewsReadingFragment open() {
		hackbook.findViewById(R.id.menu_stories).performClick();
		// The reader gets the intent the menu actually started, with whatever extras it carries.
		return open(shadowOf(hackbook).getNextStartedActivity());
	}

	/** Turns to page i and gives its header (the first row of its list). */
	private static View header(NewsReadingFragment reader, int i) {
		reader.viewPager.setCurrentItem(i);
		// instantiateItem returns the fragment already held for position i, so its list is the one
		// shown on that page.
		ListView list = ((ListFragment) reader.adapter.instantiateItem(reader.viewPager, i)).getListView();
		// Row 0 is inflated fresh, with the click listeners the adapter sets on it.
		return list.getAdapter().getView(0, null, list);
	}

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	private static String started(NewsReadingFragment reader) {
		return shadowOf(reader).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void opensOnTheFeedAndPages() {
		NewsReadingFragment reader = open();
		assertEquals(6, reader.viewPager.getAdapter().getCount());
		assertEquals(0, reader.viewPager.getCurrentItem());
		View page = header(reader, 2);
		assertEquals(2, reader.viewPager.getCurrentItem());
		assertEquals("Anna Sky", text(page, R.id.name));
		assertEquals("Coffee and a good book #cozy #travel", text(page, R.id.content));
		assertTrue(text(page, R.id.when).endsWith(" ago"));
		// Page 2 is post 1005 in the order 1008, 1007, 1005, so its single like is labelled "1+
		// likes".
		assertEquals("1+ likes", text(page, R.id.button_like));
		assertEquals(View.VISIBLE, page.findViewById(R.id.user_wall).getVisibility());
	}

	@Test
	public void shareSendsThePostText() {
		NewsReadingFragment reader = open();
		reader.viewPager.setCurrentItem(1);
		reader.onOptionsItemSelected(new RoboMenuItem(R.id.menu_share));
		Intent sent = shadowOf(reader).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, sent.getAction());
		assertEquals("text/plain", sent.getType());
		// Page 1 is post 1007; the shared text starts with a space before the caption.
		assertEquals(" Street art downtown #city #travel #art", sent.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void shareInSearchModeSendsNoFeedStory() {
		// With the search extra set, sharing must start no activity at all.
		NewsReadingFragment reader = open(new Intent(hackbook, NewsReadingFragment.class).putExtra("search", true));
		reader.onOptionsItemSelected(new RoboMenuItem(R.id.menu_share));
		assertNull(shadowOf(reader).getNextStartedActivity());
	}

	@Test
	public void nextMovesOnePageAndHomeCloses() {
		NewsReadingFragment reader = open();
		reader.onOptionsItemSelected(new RoboMenuItem(R.id.menu_next));
		assertEquals(1, reader.viewPager.getCurrentItem());
		reader.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
		assertTrue(reader.isFinishing());
	}

	@Test
	public void showCommentsFillsThePageList() throws Exception {
		NewsReadingFragment reader = open();
		header(reader, 2).findViewById(R.id.button_showcomments).performClick();
		// commentAdapters is keyed by page position, so 2 holds the comments of post 1005, of
		// which the server has two.
		NewsAdapter comments = NewsReadingFragment.commentAdapters.get(2);
		waitFor(() -> comments.getCount() == 2);
		View row = comments.getView(0, null, null);
		assertEquals("Carla Mendes", text(row, R.id.whos));
		assertEquals("Which book?", text(row, R.id.summarys));
		// A second tap shows the list again instead of adding to it.
		header(reader, 2).findViewById(R.id.button_showcomments).performClick();
		// Waiting for the progress dialog to close makes sure the second load has ended before the
		// count is checked.
		waitFor(() -> !NewsReadingFragment.progressDialog.isShowing());
		assertEquals(2, comments.getCount());
	}

	@Test
	public void likersGridOpensAProfileAndCloses() throws Exception {
		NewsReadingFragment reader = open();
		header(reader, 2).findViewById(R.id.button_like).performClick();
		// The likers dialog shows only after the likers are fetched, so its visibility is polled.
		waitFor(() -> NewsReadingFragment.peopleDialog.isShowing());
		GridView grid = (GridView) NewsReadingFragment.peopleDialog.findViewById(R.id.faster);
		assertEquals(1, grid.getAdapter().getCount());
		grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
		Intent profile = shadowOf(reader).getNextStartedActivity();
		assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
		// The profile intent carries the liker's id, name and avatar url as extras.
		assertEquals("102", profile.getStringExtra("userID"));
		assertEquals("Ben Rivers", profile.getStringExtra("userName"));
		assertTrue(profile.getStringExtra("picture").endsWith("/files/avatar102.png"));
		NewsReadingFragment.peopleDialog.findViewById(R.id.buttonclose).performClick();
		assertFalse(NewsReadingFragment.peopleDialog.isShowing());
	}

	@Test
	public void unlikeAndLikeChangeTheServerAndTheLabel() throws Exception {
		NewsReadingFragment reader = open();
		// 1004 is liked by the signed-in user: the page's check labels it "Unlike".
		Button ilike = (Button) header(reader, 3).findViewById(R.id.button_ilike);
		// The liked state is set by a check after the page appears, so the label is polled.
		waitFor(() -> "Unlike".equals(ilike.getText().toString()));
		ilike.performClick();
		waitFor(() -> "Like".equals(ilike.getText().toString()));
		// Reading post 1004 back from the server confirms the unlike reached it, not just the
		// label.
		assertTrue(TestSupport.get(server, "/media/1004").contains("\"user_has_liked\":false"));
		ilike.performClick();
		waitFor(() -> "Unlike".equals(ilike.getText().toString()));
		assertTrue(TestSupport.get(server, "/media/1004").contains("\"user_has_liked\":true"));
	}

	@Test
	public void sendPostsTheCommentOnTheCurrentPost() throws Exception {
		NewsReadingFragment reader = open();
		reader.viewPager.setCurrentItem(3);
		reader.commentEdit.setText("Lovely trail");
		reader.findViewById(R.id.button1).performClick();
		// The edit box being cleared is the signal that the post has completed.
		waitFor(() -> reader.commentEdit.getText().length() == 0);
		assertTrue(TestSupport.get(server, "/media/1004/comments").contains("Lovely trail"));
	}

	@Test
	public void pageTapsStartTheirScreens() throws Exception {
		NewsReadingFragment reader = open();
		header(reader, 1).findViewById(R.id.user_wall).performClick();
		// Page 1 is photo post 1007, so tapping its picture opens ImageView_News.
		assertEquals(ImageView_News.class.getName(), started(reader));
		header(reader, 2).findViewById(R.id.button_showcomments).performClick();
		waitFor(() -> NewsReadingFragment.commentAdapters.get(2).getCount() == 2);
		View row = NewsReadingFragment.commentAdapters.get(2).getView(0, null, null);
		row.findViewById(R.id.whos).performClick();
		assertEquals(ProfileActivity.class.getName(), started(reader));
		row.findViewById(R.id.news_iconb).performClick();
		Intent profile = shadowOf(reader).getNextStartedActivity();
		assertEquals("103", profile.getStringExtra("userID"));
		header(reader, 1).findViewById(R.id.button_link).performClick();
		Intent chooser = shadowOf(reader).getNextStartedActivity();
		// The link goes out wrapped in a chooser, so the real intent sits in EXTRA_INTENT.
		Intent link = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(link.getDataString().endsWith("/p/1007/"));
		// Page 0 is video post 1008, so its picture starts PlayVideo with the clip's address as
		// href.
		header(reader, 0).findViewById(R.id.user_wall).performClick();
		Intent video = shadowOf(reader).getNextStartedActivity();
		assertEquals(PlayVideo.class.getName(), video.getComponent().getClassName());
		assertTrue(video.getStringExtra("href").endsWith("/files/clip.mp4"));
	}

	@Test
	public void aFailedLikeShowsTheNoInternetMessage() throws Exception {
		NewsReadingFragment reader = open();
		Button ilike = (Button) header(reader, 3).findViewById(R.id.button_ilike);
		waitFor(() -> "Unlike".equals(ilike.getText().toString()));
		// Redirects later API calls to an address the test expects to fail, so the like request
		// errors.
		System.setProperty("api.base.url", "http://localhost:1/v1");
		ilike.performClick();
		waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.textView2) != null);
		assertEquals("No internet connection", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.textView2));
		// The failed request leaves the label at "Unlike".
		assertEquals("Unlike", ilike.getText().toString());
	}
}
