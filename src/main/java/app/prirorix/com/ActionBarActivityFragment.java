/*
 * Base FragmentActivity that, in onCreate, sets up explode transitions on Lollipop and later,
 * loads the font and background settings from the "ff" preferences, picks a theme and builds the
 * image display options. Menus, menu inflation and titles go through a
 * FragmentActivityActionBarHelper. applyActionBarStyle colours the action bar from the loaded
 * settings, so onCreate has to have run first.
 */
package app.prirorix.com;

import android.app.ActionBar;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.transition.Transition;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.Window;

import app.fastphotosforfacebook.com.R;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Same setup as ActionBarActivity, with FragmentActivityActionBarHelper as the helper and
 * prepareMenu for menu creation.
 */
abstract public class ActionBarActivityFragment extends FragmentActivity {
	final FragmentActivityActionBarHelper helper = FragmentActivityActionBarHelper.create(this);
	DisplayImageOptions options;
	
	public int backgroundTheme;
	
	/**
	 * Static, so every instance and subclass shares one value; each onCreate overwrites it with
	 * the stored font setting, and applyActionBarStyle reads whatever the most recently created
	 * activity stored.
	 */
	public static int fontSize;
	SharedPreferences prefs;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	
	@Override
	public MenuInflater getMenuInflater() {
		return helper.wrapMenuInflater(super.getMenuInflater());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
		       // Requested before any content view is set, as window features require.
		       getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
		       Transition transition=new android.transition.Explode();
		       transition.setDuration(500);
		       getWindow().setEnterTransition(transition);
		       getWindow().setExitTransition(transition);
        }

		// The onStart call here in onCreate is paired with onStop in onPostCreate.
		helper.onStart();
		prefs = new SettingsStore(ActionBarActivityFragment.this,ActionBarActivityFragment.this.getSharedPreferences("ff", MODE_PRIVATE));
		fontSize = prefs.getInt("font", 1);
		backgroundTheme = prefs.getInt("background", 5);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
		// Only 9, 8 and 7 switch the theme, and only on Lollipop and later; other values,
		// including the default 5, keep the current theme.
		if(backgroundTheme==9)
			setTheme(R.style.AppThemeBlue);
		else if(backgroundTheme==8)
			setTheme(R.style.AppThemeOrange);
		else if(backgroundTheme==7)
			setTheme(R.style.AppThemeBlack);
		}

		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.ic_download)
				.showImageForEmptyUri(android.R.color.transparent)
				.showImageOnFail(android.R.color.transparent).cacheInMemory(true)
				.cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		helper.onStop();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		boolean result = false;
		// Both calls always run because |= does not short-circuit.
		result |= helper.prepareMenu(menu);
		result |= super.onCreateOptionsMenu(menu);

		return result;
	}

	@Override
	protected void onTitleChanged(CharSequence title, int color) {
		helper.setTitle(title);
		super.onTitleChanged(title, color);
	}

	public final void applyActionBarStyle() {
		ActionBar actionBar = getActionBar();
		// Example: background 8 with font 2 gives the stored bkgcolor plus a white title and logo;
		// background 0 gives the 0xFF232323 bar with a white title; background 5 only sets the
		// plain logo.
		if (backgroundTheme > 5) {
			if (actionBar != null) {
				actionBar.setBackgroundDrawable(new ColorDrawable(prefs.getInt("bkgcolor", -1)));
				actionBar.setDisplayShowTitleEnabled(false);
				actionBar.setDisplayShowTitleEnabled(true);

				if (fontSize != 1) {
					styleActionBarTitle(actionBar);
				}
				else
					actionBar.setLogo(R.drawable.dexpand);
			}

		} else if (backgroundTheme == 0 && actionBar != null) {
			actionBar.setBackgroundDrawable(new ColorDrawable(0xFF232323));
			styleActionBarTitle(actionBar);

		}
		else if (actionBar != null)
			actionBar.setLogo(R.drawable.dexpand);
	}

	private static void styleActionBarTitle(ActionBar actionBar) {
		actionBar.setLogo(R.drawable.dexpand_white);
		if (actionBar.getTitle() != null) {
			SpannableStringBuilder sb = new SpannableStringBuilder(
					actionBar.getTitle());
			// The span covers the whole title, from 0 to its length.
			sb.setSpan(new ForegroundColorSpan(0xFFFFFFFF), 0, actionBar
					.getTitle().length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
			actionBar.setTitle(sb);
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.indialogz, R.anim.outdialogz);
	}
}
