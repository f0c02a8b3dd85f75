/*
 * Base activity that prepares each screen: on Lollipop and later it requests window content
 * transitions with a 500 ms explode animation. It then loads the font and background settings from
 * the "ff" preferences, picks a theme from the background value and builds the image display
 * options that subclasses pass to the shared image loader. Menu inflation, menu creation and title
 * changes are routed through an ActionBarHelper created with the activity. applyActionBarStyle
 * reads prefs and backgroundTheme, so it only works once onCreate has run; before that prefs is
 * null.
 */
package app.prirorix.com;

import android.app.ActionBar;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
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

abstract public class ActionBarActivity extends FragmentActivity {
	/**
	 * Built while the activity is constructed, so it exists before any lifecycle callback uses it.
	 */
	final ActionBarHelper helper = ActionBarHelper.create(this);

	public int fontSize;
	public int backgroundTheme;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private boolean stateSaved;
	DisplayImageOptions options;
	SharedPreferences prefs;
	
	

	@Override
	public MenuInflater getMenuInflater() {
		// Every inflater handed out, including the one subclasses use for their menus, is first
		// passed through the helper.
		return helper.wrapMenuInflater(super.getMenuInflater());
	}
	
	@Override
    public void onAttachedToWindow()
    {
        super.onAttachedToWindow();

        // Asks for a 32-bit window surface with an alpha channel.
        getWindow().setFormat(PixelFormat.RGBA_8888);
    }

	@Override
    public void onSaveInstanceState(Bundle outState) {
        stateSaved=true;
        super.onSaveInstanceState(outState);
    }
	
	@Override
    public void onDestroy() {
        super.onDestroy();
        
    }
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
		       // Window features have to be requested before any content is set, which is why this
		       // comes at the start of onCreate and before subclasses call setContentView.
		       getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
		       Transition transition=new android.transition.Explode();
		       transition.setDuration(500);
		       getWindow().setEnterTransition(transition);
		       getWindow().setExitTransition(transition);
        }

		// Called during onCreate; the matching onStop call comes in onPostCreate.
		helper.onStart();
		prefs = new SettingsStore(ActionBarActivity.this,ActionBarActivity.this.getSharedPreferences("ff", MODE_PRIVATE));
		// Font defaults to 1 and background to 5 when nothing is stored.
		fontSize = prefs.getInt("font", 1);
		backgroundTheme = prefs.getInt("background", 5);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
		// Only 9, 8 and 7 pick a theme, and only on Lollipop and later; any other value keeps the
		// theme the activity already has.
		if(backgroundTheme==9)
			setTheme(R.style.AppThemeBlue);
		else if(backgroundTheme==8)
			setTheme(R.style.AppThemeOrange);
		else if(backgroundTheme==7)
			setTheme(R.style.AppThemeBlack);
		}

		// Shows a placeholder icon while loading and transparent for empty or failed URIs; RGB_565
		// drops alpha and halves bitmap memory compared with ARGB_8888.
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
		// The |= operator does not short-circuit, so super.onCreateOptionsMenu still runs after
		// the helper returns true; the result is true if either call returns true.
		result |= helper.onCreateMenu(menu);

		result |= super.onCreateOptionsMenu(menu);

		return result;
	}

	@Override
	protected void onTitleChanged(CharSequence title, int color) {
		helper.setTitle(title);
		super.onTitleChanged(title, color);
	}

	
	@Override
   public void onResume() {
       super.onResume();
       
   }
	@Override
    public void onPause() {
        super.onPause();
       
    }

	/**
	 * Background values above 5 use the stored bkgcolor (default -1, which is opaque white) and
	 * get a white title only when fontSize is not 1. A value of 0 uses a fixed dark grey bar with
	 * a white title. Anything else, including the default 5, only sets the plain logo. A null
	 * action bar leaves everything unchanged.
	 */
	public final void applyActionBarStyle() {
		ActionBar actionBar = getActionBar();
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

	/**
	 * Swaps in the white logo and recolours the whole title white; with a null title, only the
	 * logo changes.
	 */
	private static void styleActionBarTitle(ActionBar actionBar) {
		actionBar.setLogo(R.drawable.dexpand_white);
		if (actionBar.getTitle() != null) {
			SpannableStringBuilder sb = new SpannableStringBuilder(
					actionBar.getTitle());
			sb.setSpan(new ForegroundColorSpan(0xFFFFFFFF), 0, actionBar
					.getTitle().length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
			actionBar.setTitle(sb);
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Runs after super, so this animation replaces the default one for the closing transition.
		overridePendingTransition(R.anim.indialogz, R.anim.outdialogz);
	}
}
