package app.prirorix.com;

import android.app.Application;
import android.util.DisplayMetrics;
import android.util.Log;

import app.prirorix.com.model.NewsItem;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: sets up the image loader once for every screen and holds the process-wide
 * values the screens read (screen size, large text, the user-explorer stories).
 */
public class UILApplication extends Application {
	public static boolean largeText;
	public Integer maxScreenDimension;
	/** The user-explorer stories the list reader pages through. */
	public List<NewsItem> items = new ArrayList<NewsItem>();

	@Override
	public void onCreate() {
		super.onCreate();
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		maxScreenDimension = Math.max(metrics.widthPixels, metrics.heightPixels);
		largeText = new SettingsStore(this, getSharedPreferences("ff", 0)).getBoolean("fontbigger", false);
	}

	public List<NewsItem> getItems() {
		return items;
	}

	/** Writes the analytics event to the log. */
	public void trackEvent(String category, String action) {
		Log.i("UILApplication", "event " + category + " " + action);
	}

	public void trackScreen(String screen) {
		Log.i("UILApplication", "screen " + screen);
	}
}
