/*
 * Shows the current user's friends from FriendsListContentProvider through loader 1020, with a
 * search box, the styled action bar and a stored background image. Pausing the screen may show an
 * interstitial ad, capped per time window by counters kept in the preferences. Destroying the
 * screen starts a friend sync when the last one is old enough.
 */
package app.prirorix.com;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import app.prirorix.com.feed.FriendsSyncTask;
import app.fastphotosforfacebook.com.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class FriendsList extends ActionBarActivity implements
		LoaderManager.LoaderCallbacks {

	FriendCursorAdapter adapter;
	protected ListView friendsList;
	private ImageView background;
	EditText searchBox;
	private static final String[] projection = new String[] { "_id",
		"friendid", "friendname", "friendbday" };
	private LoaderManager.LoaderCallbacks<Cursor> callbacks;
	
	private InterstitialAd interstitial;


	@Override
	public void onLoadFinished(Loader loader, Object cursorData) {
		Loader cursorLoader = loader;
		Cursor data = (Cursor) cursorData;
		
		// Only loader 1020 feeds the adapter; results from any other id are ignored.
		switch (cursorLoader.getId()) {
		case 1020:
			adapter.swapCursor(data);
			break;
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		// The title is cleared before applyActionBarStyle, so the title styling applies to an
		// empty title.
		setTitle("");
		if (Build.VERSION.SDK_INT >= 14) {
			
			FriendsListHolder holder = new FriendsListHolder(FriendsList.this);
			holder.list.getActionBar().setDisplayHomeAsUpEnabled(true);
			// Relies on super.onCreate having already loaded prefs and backgroundTheme.
			applyActionBarStyle();
		}
		setContentView(R.layout.friends_list);
		background = (ImageView) findViewById(R.id.background);
		friendsList = (ListView) findViewById(R.id.friends_list);
		friendsList.setFastScrollEnabled(true);
		new BackgroundSetter();
		BackgroundSetter.applyBackground(imageLoader,background,prefs);
		searchBox = (EditText) findViewById(R.id.textSearch);
		searchBox.addTextChangedListener(new FriendsSearchWatcher(FriendsList.this));

		// columns bound to the row views
		String[] from = new String[] { "friendid", "friendname" };

		int[] to = new int[] { R.id.who };
		// The stored font setting, default 1, is passed to the adapter.
		adapter = new FriendCursorAdapter(this,from,to,prefs.getInt("font", 1));
		friendsList.setAdapter(adapter);

		callbacks = this;
		LoaderManager loaderManager = getSupportLoaderManager();
		try
		{
			// Any failure here is swallowed, which leaves the list empty.
			loaderManager.initLoader(1020, null, callbacks);
		}
		catch(Exception e)
		{
			
		}
		
		
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitial.loadAd(adRequest);

	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.view_blank, menu);
		return super.onCreateOptionsMenu(menu);
	}
	
	public boolean onOptionsItemSelected(MenuItem item) {
					switch (item.getItemId()) {
					
	
					case android.R.id.home:
						finish();
						overridePendingTransition(R.anim.indialogz, R.anim.outdialogz);
						break;
					default:
						break;
					}
					// Every item is reported as handled, including ones not matched above.
					return true;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		SharedPreferences preferences = new SettingsStore(FriendsList.this,FriendsList.this.getSharedPreferences("ff", Context.MODE_PRIVATE));
		Long tsLong = System.currentTimeMillis();
		Long time = preferences.getLong("deltafriends", 0);
		Long delta = tsLong - time;
		// Times are in milliseconds: with the last sync stamped 30000 ms ago, 30000 > 20160, so a
		// sync starts and now is stored; an unset stamp of 0 always triggers a sync.
		if (delta > 20160L) {
			new FriendsSyncTask().execute(FriendsList.this, false, null);
			preferences.edit().putLong("deltafriends", tsLong).commit();
		}
		
	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		CursorLoader cursorLoader = null;
		// With Utility.userKey null no loader is created and null is returned. Rows are filtered
		// by token = userKey and sorted by name.
		if (Utility.userKey != null) {
			{
				String[] query = new String[] { Utility.userKey };
				try {
					cursorLoader = new CursorLoader(FriendsList.this,FriendsListContentProvider.contentUri, projection,"token=?", query,"friendname ASC");
				} catch (Exception ignored){
				}
			}
		}
		return cursorLoader;
	}

	@Override
	public void onLoaderReset(Loader arg0) {
		adapter.swapCursor(null);
	}
	
	@Override
	public void onPause() {
		
	    // Nothing is counted unless the ad has finished loading.
	    if (interstitial.isLoaded()) {
	    	Boolean shouldShow = false;
	    	Long tsLong = System.currentTimeMillis();
			Long time = prefs.getLong("timeinterstitial", 0);
			// The first counted pause only stamps the window start; later pauses reset both the
			// stamp and the show counter once more than 5,200,000 ms have passed since the stamp.
			if(time>0)
			{
				Long delta = tsLong - time;
				if(delta>5200000L)
				{
					prefs.edit().putLong("timeinterstitial", tsLong).commit();
					prefs.edit().putInt("numberShow", 0).commit();
				}
			}
			else
				prefs.edit().putLong("timeinterstitial", tsLong).commit();
			
			Integer number = prefs.getInt("numberShow", 0);
			// At most six shows per window: a count of 5 shows the ad and stores 6, after which no
			// ad shows until the window resets.
			if(number<6)
			{
				shouldShow = true;
				number++;
				prefs.edit().putInt("numberShow", number).commit();
			}
			if(shouldShow)
				interstitial.show();
			
	    }
	    // super.onPause runs last, after any ad has been shown.
	    super.onPause();
	  }
}
