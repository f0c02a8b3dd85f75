/*
 * Async task for Splashbook whose background step returns 0L without doing any work. Its only
 * visible effect is hiding the activity's loadingView after that step finishes.
 */
package app.prirorix.com.instagram;

import android.os.AsyncTask;
import android.view.View;

import app.prirorix.com.Splashbook;

public final class MainLoadTask extends AsyncTask<String, Object, Object> {
    final Splashbook activity;

    public MainLoadTask(Splashbook activity) {
        this.activity = activity;
    }

    @Override
    protected final void onPreExecute() {
    }

    @Override
    protected final Object doInBackground(String... args) {
        // The return value is passed to onPostExecute, which ignores it.
        return 0L;
    }

    @Override
    protected final void onProgressUpdate(Object... values) {
    }

    @Override
    protected final void onPostExecute(Object result) {
        // Runs on the UI thread and hides the loading view.
        this.activity.loadingView.setVisibility(View.GONE);
    }

    @Override
    protected final void onCancelled() {
    }
}
