package app.prirorix.com;

import instagram.api.client.core.AuthListener;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;

import app.prirorix.com.feed.FriendsSyncTask;
import app.prirorix.com.feed.NewsFeedSyncTask;

/**
 * Only onSuccess() acts; the other two callbacks do nothing.
 */
final class SplashCallback implements AuthListener {
	final Splashbook activity;

	SplashCallback(Splashbook activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess() {
		
		// commit() writes the "latuaprimavolta" flag synchronously, before the splash activity
		// finishes.
		activity.preferences.edit().putBoolean("latuaprimavolta", false)
				.commit();
		// The signed-in token is both the API token and the user's key for stored rows.
		Utility.apiToken = Utility.userKey = activity.session.getAccessToken();
		NewsFeedSyncTask mNewsFeedSyncTask = new NewsFeedSyncTask();
		// From API 11 the task runs on the thread pool, so it does not queue behind other
		// AsyncTasks on the serial executor.
		if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
		mNewsFeedSyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, activity, 0, Utility.userKey, "NA");
		else mNewsFeedSyncTask.execute(activity, 0, Utility.userKey, "NA");
		// Friends are synced for the user just signed in, so the list has them at its first open.
		new FriendsSyncTask().execute(activity, false, null);
		activity.finish();
		Intent intent = new Intent(activity, Hackbook.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_SINGLE_TOP);
		
		// Scene transition options need API 21; older versions start Hackbook without them.
		if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
			activity.startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(activity).toBundle());	
		else	activity.startActivity(intent);	
	}

	@Override
	public final void onFail(String errorMessage) {

	}

	@Override
	public final void onCancel() {
		
	}
}
