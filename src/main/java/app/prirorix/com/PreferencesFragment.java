/*
 * Builds the settings screen: a ViewPager switched by four tab views, a gallery of scene pictures
 * with a dim overlay and a hint, and a button that launches another app. Its views, preferences
 * and context sit in static fields so page fragments and listener classes can reach them without
 * an activity reference. Each onCreate overwrites them, so they point at the newest screen.
 * onCreate also creates a load task and starts a hide timer, and loadImages fills the picture
 * arrays from resources.
 */
package app.prirorix.com;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import app.fastphotosforfacebook.com.R;

/**
 * Settings screen: four tabs over a pager of PreferencesTabFragment pages, and the scene panel
 * (gallery, dim view and hint) that page 0 opens. The pages reach this screen through the statics.
 */
public class PreferencesFragment extends ActionBarActivity {
	static SharedPreferences preferences;
	static Context context;
	static View firstTab, secondTab, thirdTab, fourthTab;
	static Gallery gallery;
	static View dimView;
	static View hintView;
	static AnimationDrawable loadingAnimation;
	static boolean imagesLoaded;
	static AsyncTask fetchTask;
	static String[] imagePaths;
	static String[] backgroundFiles;
	Dialog dialog;
	ViewPager pager;
	Integer imageSize;
	View progressView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		// The same "ff" preference file is opened in PreMainActivity and UILApplication, so all
		// three see one settings store.
		preferences = new SettingsStore(this, getSharedPreferences("ff", Context.MODE_PRIVATE));
		// The Up button and action bar styling are applied only on API 14 and later.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			new PreferencesHolder(this).fragment.getActionBar().setDisplayHomeAsUpEnabled(true);
			applyActionBarStyle();
		}
		setContentView(R.layout.preferences);
		// The larger screen side in pixels, set in UILApplication.onCreate; for a 1080x1920 screen
		// it is 1920.
		imageSize = ((UILApplication) getApplication()).maxScreenDimension;
		pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(new ThemePagerAdapter(getSupportFragmentManager()));
		pager.setOnPageChangeListener(new TabIndicatorListener());
		firstTab = findViewById(R.id.firsttab);
		secondTab = findViewById(R.id.secondtab);
		thirdTab = findViewById(R.id.thirdtab);
		fourthTab = findViewById(R.id.fourthtab);
		firstTab.setOnClickListener(new FirstTabClickListener(this));
		secondTab.setOnClickListener(new SecondTabClickListener(this));
		thirdTab.setOnClickListener(new ThirdTabClickListener(this));
		fourthTab.setOnClickListener(new FourthTabClickListener(this));
		gallery = (Gallery) findViewById(R.id.gallery);
		gallery.setOnItemClickListener(new PreferencesItemClickListener(this));
		dimView = findViewById(R.id.dim);
		hintView = findViewById(R.id.hint);
		progressView = findViewById(R.id.progress);
		// The progress view must be an ImageView whose drawable is an AnimationDrawable, or this
		// cast throws ClassCastException.
		loadingAnimation = (AnimationDrawable) ((ImageView) progressView).getDrawable();
		findViewById(R.id.pushapp).setOnClickListener(new LaunchAppClickListener(this));
		// A new screen has a new gallery without pictures, so they are loaded again.
		imagesLoaded = false;
		fetchTask = new PreferencesLoadTask(this);
		new PreferencesHideTimer(this).start();
	}

	/**
	 * Fills the scene names, one array for the thumbnails and the saved background URL.
	 */
	static void loadImages() {
		// Both fields end up pointing at the same array instance. The method reads the static
		// context, so onCreate must have run first.
		imagePaths = backgroundFiles = context.getResources().getStringArray(R.array.scenes);
		imagesLoaded = true;
	}

	/**
	 * Keeps the dialog in a field, replacing any earlier one, and passes this activity to the OK
	 * listener.
	 */
	void onPushAppNotInstalled() {
		dialog = new Dialog(this, R.style.Performance);
		dialog.setContentView(R.layout.dialog_ok);
		dialog.setCancelable(true);
		((TextView) dialog.findViewById(R.id.textView2)).setText(R.string.pushnotinstalled);
		((Button) dialog.findViewById(R.id.yes)).setOnClickListener(new PreferencesDismissListener(this));
		// Showing a dialog on a finishing activity fails for lack of a valid window, so it is
		// skipped then.
		if (!isFinishing())
			dialog.show();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
			overridePendingTransition(R.anim.indialogz, R.anim.outdialogz);
		}
		// Every item is reported as handled, not just Home.
		return true;
	}
}
