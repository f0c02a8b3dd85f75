/*
 * Base for sliding-menu fragment screens: onCreate requests explode content transitions on
 * Lollipop and later, reads font and background from the "ff" preferences, chooses a theme for
 * background values 9, 8 or 7 and builds the image display options. Menu inflation, menu creation
 * and title changes are passed to a FragmentActivityActionBarHelper. Unlike the other base
 * activities, it has no action bar styling method.
 */
package app.prirorix.com;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.transition.Transition;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.Window;

import app.fastphotosforfacebook.com.R;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.slidingmenu.lib.app.SlidingFragmentActivity;

abstract public class ActionBarActivityFragmentSliding extends SlidingFragmentActivity {
	final FragmentActivityActionBarHelper helper = FragmentActivityActionBarHelper.create(this);
	public int backgroundTheme;
	
	int fontSize;
	SharedPreferences prefs;
	protected ImageLoader imageLoader = ImageLoader.getInstance();

	@Override
	public MenuInflater getMenuInflater() {
		return helper.wrapMenuInflater(super.getMenuInflater());
	}

	DisplayImageOptions options;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);

		// The window feature request follows super.onCreate but has to come before any content
		// view is set.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
		       getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
		       Transition transition=new android.transition.Explode();
		       transition.setDuration(500);
		       getWindow().setEnterTransition(transition);
		       getWindow().setExitTransition(transition);
        }
		
		
		// Started here and stopped in onPostCreate.
		helper.onStart();
		prefs = new SettingsStore(ActionBarActivityFragmentSliding.this,ActionBarActivityFragmentSliding.this.getSharedPreferences("ff", MODE_PRIVATE));
		fontSize = prefs.getInt("font", 1);
		// Defaults are font 1 and background 5 when nothing is stored.
		backgroundTheme = prefs.getInt("background", 5);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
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
	public void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		helper.onStop();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		boolean result = false;
		// The |= operator runs both calls; if either one returns true, the result is true.
		result |= helper.prepareMenu(menu);
		result |= super.onCreateOptionsMenu(menu);

		return result;
	}

	@Override
	protected void onTitleChanged(CharSequence title, int color) {
		helper.setTitle(title);
		super.onTitleChanged(title, color);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// After going back, this animation replaces the default closing transition.
		overridePendingTransition(R.anim.indialogz, R.anim.outdialogz);
	}
}
