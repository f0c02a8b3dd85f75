/*
 * Configures the shared image loader at process start, with a downloader that can rewrite
 * addresses. It then stores the larger screen side and the large-text setting. getItems returns
 * the items list itself, not a copy, so every caller changes the same list.
 */
package app.prirorix.com;

import android.app.Application;
import android.util.DisplayMetrics;
import android.util.Log;

import app.prirorix.com.model.NewsItem;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The application: sets up the image loader once for every screen and holds the process-wide
 * values the screens read (screen size, large text, the user-explorer stories).
 */
public class UILApplication extends Application {
	public static boolean largeText;
	/**
	 * Using the larger side makes the value the same in portrait and landscape, for example 1920
	 * for a 1080x1920 screen.
	 */
	public Integer maxScreenDimension;
	/** The user-explorer stories the list reader pages through. */
	public List<NewsItem> items = new ArrayList<NewsItem>();

	@Override
	public void onCreate() {
		super.onCreate();
		// With the setting asset.base.url, an address on an asset host (*.example, also behind the
		// resize proxy) is fetched from it with the same path; unset, every address is fetched as it
		// is. It is read at each fetch, as the loader is set up once a process.
		ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(this)
				.imageDownloader(new BaseImageDownloader(this) {
					@Override
					protected InputStream getStreamFromNetwork(String uri, Object extra) throws IOException {
						String assets = System.getProperty("asset.base.url");
						return super.getStreamFromNetwork(assets == null ? uri : uri.replaceFirst(
								"^(http://ir0\\.mobify\\.com/(\\d+/)+)?https?://[^/]+\\.example/", assets + "/"), extra);
					}
				}).build());
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		maxScreenDimension = Math.max(metrics.widthPixels, metrics.heightPixels);
		// Read once per process; a later change to fontbigger does not reach this static unless
		// code assigns it.
		largeText = new SettingsStore(this, getSharedPreferences("ff", MODE_PRIVATE)).getBoolean("fontbigger", false);
	}

	public List<NewsItem> getItems() {
		return items;
	}

	/** Writes the analytics event to the log. */
	public void trackEvent(String category, String action) {
		Log.i("UILApplication", "event " + category + " " + action);
	}

	/**
	 * Like trackEvent, this only writes the screen name to the log.
	 */
	public void trackScreen(String screen) {
		Log.i("UILApplication", "screen " + screen);
	}
}
