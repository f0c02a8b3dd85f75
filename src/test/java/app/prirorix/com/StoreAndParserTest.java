/*
 * Tests two building blocks alone: SettingsStore, which writes each typed value as text into the
 * underlying preferences and parses it back, and CommentParser, which turns a comments reply from
 * the local API server into UserProfile entries.
 */
package app.prirorix.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import apiserver.LocalApiServer;
import app.prirorix.com.model.UserProfile;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules every screen rests on: the settings store's typed values, and the comment parser. */
@RunWith(RobolectricTestRunner.class)
public class StoreAndParserTest {
	@Test
	public void settingsStoreKeepsEveryTypeAsTextAndReadsItBack() {
		Context context = RuntimeEnvironment.getApplication();
		SharedPreferences raw = context.getSharedPreferences("ff", 0);
		SettingsStore store = new SettingsStore(context, raw);
		// 1L << 40 is 1099511627776, beyond int range, so the long path cannot pass by truncation.
		store.edit().putBoolean("b", true).putInt("i", -7).putLong("l", 1L << 40).putFloat("f", 1.5f).commit();

		// The raw file holds the int as the string "-7".
		assertEquals("-7", raw.getString("i", null));
		assertTrue(store.getBoolean("b", false));
		assertEquals(-7, store.getInt("i", 0));
		assertEquals(1L << 40, store.getLong("l", 0));
		assertEquals(1.5f, store.getFloat("f", 0), 0);
		assertEquals(3, store.getInt("missing", 3));
		raw.edit().putString("b", "yes").commit();
		// Text that is not a boolean word reads as false, not as the supplied default true.
		assertEquals(false, store.getBoolean("b", true));
	}

	@Test
	public void commentParserReadsTheServersCommentsAndRefusesOtherReplies() throws Exception {
		LocalApiServer server = TestSupport.startServer();
		try {
			CommentParser parser = new CommentParser(TestSupport.get(server, "/media/1005/comments"),
					RuntimeEnvironment.getApplication());
			parser.loadGraphComments();
			List<UserProfile> comments = parser.getComments();
			assertEquals(2, comments.size());
			// Each comment's text, author name and author id arrive in UserProfile's city, phone
			// and website fields.
			assertEquals("Which book?", comments.get(0).city);
			assertEquals("Carla Mendes", comments.get(0).phone);
			assertEquals("103", comments.get(0).website);

			// A reply with only a meta block yields an empty list rather than an exception.
			CommentParser refused = new CommentParser("{\"meta\":{\"code\":200}}", RuntimeEnvironment.getApplication());
			refused.loadGraphComments();
			assertTrue(refused.getComments().isEmpty());
		} finally {
			server.stop();
		}
	}
}
