/*
 * Tests tag search, user search, the reader and the profile screens end to end, against a local
 * API server that is started before and stopped after every test. Most tests build a
 * SearchActivity through search() and wait on its loading flag. They then tap a result, and
 * reader() builds the NewsInstagramReadingFragment that the tap started and waits for its pager to
 * make pages. Header and comment rows are built straight from the adapters, and comment lists and
 * the likers dialog are read from the reader's static commentAdapters and peopleDialog. These
 * statics are overwritten by whichever reader was opened last. Expected names, ids and counts are
 * those of the server's fixed data.
 */
package app.prirorix.com.instagram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.fastphotosforfacebook.com.R;
import app.prirorix.com.NewsAdapter;
import app.prirorix.com.TestSupport;
import app.prirorix.com.Utility;
import app.prirorix.com.controller.TagSpan;
import app.prirorix.com.model.NewsItem;
import app.prirorix.com.model.Option;

import apiserver.LocalApiServer;

import instagram.api.client.core.InstagramSession;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lib.instagram.api.client.ApiClient;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Tag and user search, the search-result reader (like, comment, likers, tag spans) and profiles. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
	/**
	 * A new server is created in signIn and stopped in stopServer. Tests also use it directly to
	 * read state back over HTTP.
	 */
	private LocalApiServer server;

	@Before
	public void signIn() {
		server = TestSupport.startServer();
		// The token is put both in Utility's static field and in the stored session.
		// signedOutSearchSignsInAndStartsAgain clears the session to exercise signing in.
		Utility.apiToken = "local-token";
		new InstagramSession(RuntimeEnvironment.getApplication()).store("local-token");
	}

	@After
	public void stopServer() {
		server.stop();
	}

	private static SearchActivity search(String extra, String value) throws Exception {
		// The hashtag extra is always set to NA first. When extra is also "hashtag", putExtra
		// overwrites it with the searched value; otherwise the activity receives both.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("hashtag", "NA").putExtra(extra, value);
		SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
		// Returns once loading is false. A search that never clears the flag fails after waitFor's
		// 30 s.
		TestSupport.waitFor(() -> !activity.loading);
		return activity;
	}

	private static ListView results(SearchActivity activity) {
		return activity.newsListView.getListView();
	}

	private static Intent next(Activity activity) {
		// Robolectric removes the intent it returns, so each call consumes one recorded start and
		// gives null when none remain.
		return shadowOf(activity).getNextStartedActivity();
	}

	private static NewsInstagramReadingFragment openFirst(String tag) throws Exception {
		return open(tag, 0);
	}

	private static NewsInstagramReadingFragment open(String tag, int position) throws Exception {
		return reader(tag, position).get();
	}

	/** Searches the tag, taps the result at the position and opens the reader the tap starts. */
	private static ActivityController<NewsInstagramReadingFragment> reader(String tag, int position) throws Exception {
		SearchActivity activity = search("hashtag", tag);
		ListView list = results(activity);
		// getView builds a row to pass as the clicked view. performItemClick then calls the list's
		// item-click listener with position as both position and id.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		Intent intent = next(activity);
		assertEquals(NewsInstagramReadingFragment.class.getName(), intent.getComponent().getClassName());
		ActivityController<NewsInstagramReadingFragment> reader = Robolectric.buildActivity(NewsInstagramReadingFragment.class, intent).setup();
		// setup() runs the activity through resume, but the pager's children only appear after the
		// looper lays it out, hence the wait.
		TestSupport.waitFor(() -> reader.get().pager.getChildCount() > 0);
		return reader;
	}

	/** The reader's current page (already made by the pager). */
	private static NewsItemListFragment page(NewsInstagramReadingFragment reader) {
		// Uses the pager's current index, so after setCurrentItem this follows the newly selected
		// page.
		return (NewsItemListFragment) reader.pager.getAdapter().instantiateItem(reader.pager, reader.pager.getCurrentItem());
	}

	/** The post header of the reader's current page. */
	private static View header(NewsInstagramReadingFragment reader) {
		ListView list = page(reader).getListView();
		// Row 0 of a page's list is the post header, and rows after it come from that page's
		// comment adapter.
		return list.getAdapter().getView(0, null, list);
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	@Test
	public void tagSearchListsTheServersPostsAndLoadsTheNextPage() throws Exception {
		SearchActivity activity = search("hashtag", "travel"); // as the main feed's search box sends it
		ListView list = results(activity);
		assertEquals(5, list.getAdapter().getCount());
		// Checks that rows are laid out on screen, not only present in the adapter.
		assertTrue("rows on screen", list.getChildCount() > 0 && list.getChildAt(0).getHeight() > 0);
		assertEquals("1008", ((NewsItem) list.getItemAtPosition(0)).newsType);
		assertEquals("Ben Rivers", text(list.getAdapter().getView(0, null, list), R.id.who));

		// The second reply page adds two posts, 5 + 2 = 7, with 1001 last. It carries no further
		// next URL, so nextUrl is null and the button is hidden.
		activity.findViewById(R.id.more).performClick();
		TestSupport.waitFor(() -> !activity.loading);

		assertEquals(7, list.getAdapter().getCount());
		assertEquals("1001", ((NewsItem) list.getItemAtPosition(6)).newsType);
		assertNull(activity.nextUrl);
		assertEquals(View.GONE, activity.findViewById(R.id.more).getVisibility());
	}

	@Test
	public void mentionSearchListsTheUserAndATapOpensTheProfile() throws Exception {
		// The @ is passed as typed. The server's data has one match, Anna Sky, with id 101.
		SearchActivity activity = search("user", "@anna.sky");
		GridView grid = activity.usersListView;
		assertEquals(View.VISIBLE, grid.getVisibility());
		assertEquals(1, grid.getAdapter().getCount());

		grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);

		Intent intent = next(activity);
		assertEquals(ProfileActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("101", intent.getStringExtra("userID"));
		ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, intent).setup().get();
		assertEquals("Anna Sky", text(profile.getWindow().getDecorView(), R.id.profilename));
		ImageView picture = (ImageView) profile.findViewById(R.id.profilepic);
		// The picture arrives in the background, so the test only waits for some drawable to
		// appear.
		TestSupport.waitFor(() -> picture.getDrawable() != null);
	}

	@Test
	public void usersButtonSearchesUsersForTheTagText() throws Exception {
		SearchActivity activity = search("hashtag", "Ben");

		// Reuses the text already searched, Ben, as a user query. The post list is hidden and the
		// users grid holds Ben Rivers.
		activity.findViewById(R.id.searchusers).performClick();
		TestSupport.waitFor(() -> !activity.loading);

		assertTrue(activity.searchUsers);
		assertEquals(View.GONE, activity.newsListView.getView().getVisibility());
		assertEquals("Ben Rivers", ((Option) activity.usersListView.getAdapter().getItem(0)).value);
	}

	@Test
	public void openingAResultShowsThePostAndItsComments() throws Exception {
		NewsInstagramReadingFragment reader = openFirst("cozy");
		View header = header(reader);

		assertEquals("Anna Sky", text(header, R.id.name));
		assertEquals("Coffee and a good book #cozy #travel", text(header, R.id.title));
		assertEquals("1+ likes", text(header, R.id.button_like));
		// Comments arrive after the header, so the count of 2 is awaited, not asserted. Index 0 is
		// the pager position of the opened result.
		TestSupport.waitFor(() -> NewsInstagramReadingFragment.commentAdapters.get(0).getCount() == 2);
	}

	@Test
	public void pagesBesideTheOpenedResultListTheirOwnComments() throws Exception {
		// Result 3 is post 1005; the pager makes the pages of 1006 and 1004 beside it at once.
		open("travel", 3);
		List<NewsAdapter> pages = NewsInstagramReadingFragment.commentAdapters;
		// commentAdapters is indexed by pager position, so the neighbours of position 3 are
		// checked at 2 and 4.
		TestSupport.waitFor(() -> pages.get(3).getCount() == 2 && pages.get(4).getCount() == 1);

		// Page 2's adapter has no rows, while pages 3 and 4 have two and one, so each page lists
		// only its own post's comments.
		assertEquals(0, pages.get(2).getCount());
		assertEquals("Which book?", text(pages.get(3).getView(0, null, null), R.id.summarys));
		assertEquals("Great view", text(pages.get(4).getView(0, null, null), R.id.summarys));
	}

	@Test
	public void nameAndAvatarTapsOpenTheProfileWithNameAndPicture() throws Exception {
		NewsInstagramReadingFragment reader = openFirst("cozy");
		for (int id : new int[] { R.id.name, R.id.user_pic }) {
			// header() builds a fresh header view each round, and both the name and the avatar
			// must start the profile with the same three extras.
			header(reader).findViewById(id).performClick();
			Intent intent = next(reader);
			assertEquals("101", intent.getStringExtra("userID"));
			assertEquals("Anna Sky", intent.getStringExtra("userName"));
			assertTrue(intent.getStringExtra("picture").endsWith("/files/avatar101.png"));
		}
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE) // real text measures, so a tap lands on the word
	public void tappingATagInTheCaptionSearchesIt() throws Exception {
		NewsInstagramReadingFragment reader = openFirst("cozy");
		TextView title = (TextView) header(reader).findViewById(R.id.title);
		assertTrue(title.getMovementMethod() instanceof LinkMovementMethod);

		// The caption is "Coffee and a good book #cozy #travel", so spans[0] is the span over
		// #cozy.
		TagSpan[] spans = ((Spanned) title.getText()).getSpans(0, title.length(), TagSpan.class);
		TestSupport.tapSpan(title, spans[0]);

		Intent intent = next(reader);
		assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
		// The tag reaches the new search with its # sign, under the hashtag extra.
		assertEquals("#cozy", intent.getStringExtra("hashtag"));
	}

	@Test
	public void likeAndUnlikeChangeTheServersState() throws Exception {
		NewsInstagramReadingFragment reader = openFirst("cozy");
		Button ilike = (Button) header(reader).findViewById(R.id.button_ilike);
		// Waits until the button has a label before the first click.
		TestSupport.waitFor(() -> ilike.getText().length() > 0);

		ilike.performClick();
		TestSupport.waitFor(() -> ilike.getText().toString().equals("Unlike"));
		// The post is read back from the server, so the like is checked on the server and not only
		// on the label. The JSON is matched as text, so its spacing must match what the server
		// writes.
		assertTrue(TestSupport.get(server, "/media/1005").contains("\"user_has_liked\":true"));

		ilike.performClick();
		TestSupport.waitFor(() -> ilike.getText().toString().equals("Like"));
		assertTrue(TestSupport.get(server, "/media/1005").contains("\"user_has_liked\":false"));
	}

	@Test
	public void sendingACommentPostsItAndListsIt() throws Exception {
		NewsInstagramReadingFragment reader = openFirst("cozy");
		reader.commentText.setText("Lovely corner");

		reader.findViewById(R.id.sendcomment).performClick();
		TestSupport.waitFor(() -> NewsInstagramReadingFragment.commentAdapters.get(0).getCount() == 3);

		assertTrue(TestSupport.get(server, "/media/1005/comments").contains("Lovely corner"));
		// After a successful post, the list grows from 2 to 3 and the input box is cleared.
		assertEquals("", reader.commentText.getText().toString());
	}

	@Test
	public void scrollingToTheEndOfALongCommentListAppendsOnlyTheCommentsThePageLacks() throws Exception {
		// With the post's 2 existing comments, 50 more give 52 rows. Then 2 more are posted behind
		// the reader's back.
		postComments(50);
		NewsInstagramReadingFragment reader = openFirst("cozy");
		TestSupport.waitFor(() -> NewsInstagramReadingFragment.commentAdapters.get(0).getCount() == 52);
		postComments(2);

		ListView list = page(reader).getListView();
		// Selecting the last row reaches the end of the list. Only the 2 new comments may be
		// appended, 52 + 2 = 54, so a count above 54 would mean repeats were added.
		list.setSelection(list.getCount() - 1);
		TestSupport.waitFor(() -> NewsInstagramReadingFragment.commentAdapters.get(0).getCount() == 54);
	}

	@Test
	public void aReaderLeftUnderAOnePostReaderRestoresItsPagesWithoutCrashing() throws Exception {
		// Kept as a controller so the test can later swipe and recreate this first reader.
		ActivityController<NewsInstagramReadingFragment> first = reader("travel", 3);
		openFirst("cozy"); // its one comment adapter and one-page count replace the first reader's
		// Swiped, the first reader makes page 0 again from its own five posts.
		first.get().pager.setCurrentItem(1);
		// isResumed shows that the swiped-to page has started before the activity is recreated.
		TestSupport.waitFor(() -> page(first.get()).isResumed());
		// Turned, its pages 2 to 4 come back with their posts but without comment adapters.
		first.recreate();
		assertFalse(first.get().isFinishing());
		// Turned after another one-post reader, its pages lie past that reader's post list: it closes.
		openFirst("cozy");
		first.recreate();
		assertTrue(first.get().isFinishing());
	}

	@Test
	public void replacingTheResultsWithTheListTheyCameFromKeepsThem() {
		List<NewsItem> items = new ArrayList<NewsItem>(Arrays.asList(new NewsItem(), new NewsItem()));
		NewsListAdapter adapter = new NewsListAdapter(RuntimeEnvironment.getApplication(), 0, items);
		// The same list object is passed back in. Both counts staying at 2 show that replaceItems
		// neither empties the given list nor drops rows while copying from it.
		adapter.replaceItems(items);
		assertEquals(2, adapter.getCount());
		assertEquals(2, items.size());
	}

	private static void postComments(int n) throws Exception {
		for (int i = 0; i < n; i++) {
			// Posts directly through ApiClient with the test token, bypassing the UI. Each comment
			// gets a distinct text, "comment 0", "comment 1", and so on.
			new ApiClient("local-token").request("POST", "media/1005/comments", Arrays.<NameValuePair>asList(new BasicNameValuePair("text", "comment " + i)));
		}
	}

	@Test
	public void likersGridListsWhoLikedAndOpensTheirProfile() throws Exception {
		NewsInstagramReadingFragment reader = openFirst("cozy");

		header(reader).findViewById(R.id.button_like).performClick();
		// peopleDialog is static on the reader and is read once it is showing. The server's data
		// has one liker, Ben Rivers, with id 102.
		TestSupport.waitFor(() -> NewsInstagramReadingFragment.peopleDialog.isShowing());
		GridView grid = (GridView) NewsInstagramReadingFragment.peopleDialog.findViewById(R.id.faster);
		assertEquals(1, grid.getAdapter().getCount());
		grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
		Intent profile = next(reader);
		assertEquals("102", profile.getStringExtra("userID"));
		assertEquals("Ben Rivers", profile.getStringExtra("userName"));
		assertTrue(profile.getStringExtra("picture").endsWith("/files/avatar102.png"));

		NewsInstagramReadingFragment.peopleDialog.findViewById(R.id.buttonclose).performClick();
		// Asserted without a wait, so the close click must hide the dialog synchronously.
		assertFalse(NewsInstagramReadingFragment.peopleDialog.isShowing());
	}

	@Test
	public void profileShowsTheUserAndTheFollowsGrids() throws Exception {
		// The profile is opened directly from extras, not through a tap.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class)
				.putExtra("userID", "102").putExtra("category", "user").putExtra("userName", "Ben Rivers");
		ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, intent).setup().get();
		assertEquals("Ben Rivers", text(profile.getWindow().getDecorView(), R.id.profilename));

		String[] buttons = { "follows", "followedby" };
		int[] ids = { R.id.follows, R.id.followedby };
		int[] counts = { 1, 2 };
		for (int i = 0; i < ids.length; i++) {
			// The latest dialog is remembered so the wait can tell the newly opened one apart. The
			// wait also requires its grid with id faster to exist.
			Dialog before = ShadowDialog.getLatestDialog();
			profile.findViewById(ids[i]).performClick();
			TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().findViewById(R.id.faster) != null);
			GridView grid = (GridView) ShadowDialog.getLatestDialog().findViewById(R.id.faster);
			// follows expects 1 entry and followedby 2. The button name labels a failing
			// assertion.
			assertEquals(buttons[i], counts[i], grid.getAdapter().getCount());
		}
	}

	@Test
	public void signedOutSearchSignsInAndStartsAgain() throws Exception {
		// Clearing the session starts the activity signed out. The test then expects local-token
		// to be stored again, the activity to finish, and a new SearchActivity to be started.
		new InstagramSession(RuntimeEnvironment.getApplication()).reset();
		SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();

		assertEquals("local-token", activity.session.getAccessToken());
		assertTrue(activity.isFinishing());
		assertEquals(SearchActivity.class.getName(), next(activity).getComponent().getClassName());
	}

	@Test
	public void feedParserFillsBothReadersFieldsFromTheTagReply() throws Exception {
		// Parses the raw reply of the tag endpoint, fetched over HTTP, outside any activity.
		InstagramFeedParser parser = new InstagramFeedParser(TestSupport.get(server, "/tags/travel/media/recent"), RuntimeEnvironment.getApplication());
		assertTrue(parser.parse());
		List<NewsItem> items = parser.getItems();
		NewsItem video = items.get(0);

		assertEquals(5, items.size());
		// The next URL is absolute, on the same server, and continues the same tag query.
		assertTrue(parser.getNextUrl().startsWith(server.baseUrl() + "/tags/travel/media/recent?"));
		assertEquals("1008", video.newsType);
		// These assertions pin which reply value the parser puts in which field: for the video
		// post, fromId is "video", link the user name, picUrl the user id, userLikes the clip,
		// videoUrl the image, and fromAvatar "true".
		assertEquals("video", video.fromId);
		assertEquals("Ben Rivers", video.link);
		assertEquals("102", video.picUrl);
		assertTrue(video.userLikes.endsWith("/files/clip.mp4"));
		assertTrue(video.videoUrl.endsWith("/files/m1008.png"));
		assertEquals(Integer.valueOf(2), video.likeCount);
		assertEquals(video.caption, video.desc);
		assertEquals("true", video.fromAvatar);
		// For post 1007, userLikes ends with its /p/ page path, not a clip file.
		assertTrue(items.get(1).userLikes.endsWith("/p/1007/"));
	}
}
