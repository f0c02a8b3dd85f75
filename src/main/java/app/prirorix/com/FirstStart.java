/*
 * Full-screen first-run screen. It shows a ViewPager of intro pages with a circle indicator and
 * page change listener, plus an intro image loaded with a two-second fade. It also sets up a close
 * button whose handler receives this activity and starts a friends sync in the background. Most
 * view and preference fields are static, so they point at the views of the most recently created
 * instance and can be reached without one.
 */
package app.prirorix.com;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import app.prirorix.com.feed.FriendsSyncTask;
import app.fastphotosforfacebook.com.R;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.viewpagerindicator.CirclePageIndicator;

public class FirstStart extends FragmentActivity {
	FirstStartPagerAdapter pagerAdapter;
	static String baseUrl;
	DisplayImageOptions options;
	static SharedPreferences prefs;
	static Button closeButton;
	static Dialog dialog;
	ImageLoader imageLoader = ImageLoader.getInstance();
	static ImageView introView;
	static ViewPager pager;
	CirclePageIndicator indicator;
	static boolean introHidden;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.firststart);
		// Reset on every creation; otherwise the static value would carry over from an earlier
		// instance.
		introHidden = false;

		// Placeholder, empty and failure images are all transparent, so nothing shows until the
		// fade-in starts.
		options = new DisplayImageOptions.Builder()
					.showImageOnLoading(android.R.color.transparent) 
					.showImageForEmptyUri(android.R.color.transparent)
					.showImageOnFail(android.R.color.transparent)
					.cacheInMemory(true).cacheOnDisc(true)
					.bitmapConfig(Bitmap.Config.RGB_565)
					.displayer(new FadeInBitmapDisplayer(2000)).build();

		pagerAdapter = new FirstStartPagerAdapter(getSupportFragmentManager());
		// The prefix embeds the application's maxScreenDimension and is prepended to image
		// addresses.
		baseUrl = "http://ir0.mobify.com/"+((UILApplication)getApplication()).maxScreenDimension.toString()+"/2048/";
		pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(pagerAdapter);
        indicator = (CirclePageIndicator)findViewById(R.id.indicator);
        indicator.setViewPager(pager);
        indicator.setOnPageChangeListener(new FirstStartPageChangeListener());
    	        
        introView = (ImageView)findViewById(R.id.imageViewFast);
		
		imageLoader.displayImage(baseUrl+"https://assets.example/presentation/bottom.png", introView,options);
		
		prefs = new SettingsStore(FirstStart.this,
				FirstStart.this.getSharedPreferences("ff", Context.MODE_PRIVATE));
		
		
				
        
        // Created here but not shown by this class.
        dialog = new Dialog(FirstStart.this, R.style.Performance);
		closeButton = (Button) findViewById(R.id.buttonclose);
		// The close button's behaviour lives in FirstStartCloseClickListener, which receives this
		// activity.
		closeButton.setOnClickListener(new FirstStartCloseClickListener(this));


		new FriendsSyncTask().execute(FirstStart.this, false, null);
	}

	@Override
	public void onBackPressed()
	{
		
		// Back jumps the pager to page index 4 instead of leaving the screen.
		pager.setCurrentItem(4);
		
	}
	
}
