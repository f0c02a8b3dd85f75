package app.prirorix.com;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.fastphotosforfacebook.com.R;

final class ClearCacheClickListener implements View.OnClickListener {
	final PreferencesTabFragment fragment;
			
	ClearCacheClickListener(PreferencesTabFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(final View v) {
		fragment.progressDialog = ProgressDialog.show(PreferencesFragment.context, "", fragment.getString(R.string.please_wait), true, true);
		final Context context = PreferencesFragment.context;
        Log.i("TAG", String.format("Starting cache prune, deleting files older than %d days", 0));
        // Zero days puts the cutoff at now, so every entry under the cache directory is a
        // candidate. The walk runs on a background thread, so the dialog shows until it ends.
        new AsyncTask<Object, Object, Integer>() {
        	@Override
        	protected final Integer doInBackground(Object... params) {
        		return fragment.deleteOldFiles(context.getCacheDir(), 0);
        	}

        	@Override
        	protected final void onPostExecute(Integer numFilesDeleted) {
        		Log.i("TAG", String.format("Cache pruning completed, %d files deleted", numFilesDeleted));
        		// The dismiss and toast are skipped once the activity is finishing, and any failure in
        		// them is ignored.
        		if(!((Activity) context).isFinishing())
        			try {
        				fragment.progressDialog.dismiss();
        				Toast.makeText(context, context.getString(R.string.cachecleaned), Toast.LENGTH_LONG).show();
        			} catch(Exception e) {}
        	}
        }.execute();
	}
}
