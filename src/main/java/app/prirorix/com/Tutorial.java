/*
 * Shows the tutorial pager with two buttons, one going back to the index and one closing. The
 * pager, titles and prefix are static so the adapter, page fragments and listeners can reach them.
 * onCreate must run before they are read, since it loads titles and sets pager.
 */
package app.prirorix.com;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import app.fastphotosforfacebook.com.R;

/**
 * The help tutorial: a pager whose first page lists the topics (tapping one opens its page) and
 * whose other pages show the pictures of one topic each.
 */
public class Tutorial extends FragmentActivity {
	static ViewPager pager;
	/** The topics of pages 1 to 19, in page order: the index lists them under its header. */
	static String[] titles;
	static String urlPrefix = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tutorial);
		titles = getResources().getStringArray(R.array.tutorial_titles);
		pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(new TutorialPagerAdapter(getSupportFragmentManager()));
		findViewById(R.id.buttonfirst).setOnClickListener(new FirstPageClickListener(this));
		findViewById(R.id.buttonclose).setOnClickListener(new CloseClickListener(this));
	}
}
