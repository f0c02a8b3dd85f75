package app.prirorix.com;

import android.view.LayoutInflater;
import app.fastphotosforfacebook.com.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class H8ScratchTest {
	@Test
	public void inflate() {
		PreferencesFragment a = Robolectric.buildActivity(PreferencesFragment.class).create().get();
		System.out.println("MARK created");
		for (int id : new int[] { R.layout.preferences, R.layout.preferences_fragment_1, R.layout.preferences_fragment_design, R.layout.preferences_fragment_2, R.layout.bkggallerychild }) {
			System.out.println("MARK " + a.getResources().getResourceEntryName(id));
			LayoutInflater.from(a).inflate(id, null);
		}
		System.out.println("MARK end");
	}
}
