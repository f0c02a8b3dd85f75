/*
 * The background step keeps the NewsAdapter given as the third parameter and builds an AppConfig,
 * returning null. onPostExecute treats the result as a list of UserProfile, appends it to the
 * adapter and refreshes it. It then tries to dismiss the fragment's wait dialog; errors in both
 * steps are swallowed.
 */
package app.prirorix.com;

import android.os.AsyncTask;
import android.os.Build;

import app.prirorix.com.model.UserProfile;

import java.util.List;

/**
 * Appends loaded items to the adapter. resumePaging runs only when more than one item arrives.
 */
final class NewsLoadTask extends AsyncTask {
    NewsAdapter adapter;
    final NewsReadingPageFragment fragment;

    private NewsLoadTask(NewsReadingPageFragment newsReadingFragment) {
        this.fragment = newsReadingFragment;
    }

    /**
     * The byte argument only selects this package-visible constructor; its value is ignored.
     */
    NewsLoadTask(NewsReadingPageFragment newsReadingFragment, byte unused) {
        this(newsReadingFragment);
    }

    @Override
    protected final Object doInBackground(Object... params) {
        this.adapter = (NewsAdapter) params[2];
        new AppConfig();
        return null;
    }

    @Override
    protected final void onPostExecute(Object result) {
        List<UserProfile> newsItems = (List) result;
        // A null result skips the adapter update, but the wait dialog below is still dismissed.
        if (newsItems != null) {
            try {
                int i;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    this.adapter.addAll(newsItems);
                } else {
                    for (i = 0; i < newsItems.size(); i++) {
                        this.adapter.add(newsItems.get(i));
                    }
                }
                this.adapter.notifyDataSetChanged();
                if (newsItems.size() > 1) {
                    this.fragment.resumePaging();
                }
            } catch (Exception e) {
            }
        }
        try {
            this.fragment.waitDialog.dismiss();
        } catch (Exception e2) {
        }
    }
}
