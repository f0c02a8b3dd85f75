package app.prirorix.com;

import android.os.AsyncTask;
import android.os.Build;

import app.prirorix.com.model.UserProfile;

import a.a.a.a.h;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Appends loaded items to the adapter. handleExtras runs only when more than one item arrives.
 */
final class NewsLoadTask extends AsyncTask {
    NewsAdapter adapter;
    final NewsReadingPageFragment fragment;

    private NewsLoadTask(NewsReadingPageFragment newsReadingFragment) {
        this.fragment = newsReadingFragment;
    }

    NewsLoadTask(NewsReadingPageFragment newsReadingFragment, byte unused) {
        this(newsReadingFragment);
    }

    @Override
    protected final Object doInBackground(Object... params) {
        this.adapter = (NewsAdapter) params[2];
        // params are item id, offset and adapter: the comments from the offset on.
        try {
            List<NameValuePair> p = new ArrayList<NameValuePair>(1);
            p.add(new BasicNameValuePair("offset", (String) params[1]));
            String json = new h(Utility.currentUserId).a("GET", "media/" + ((String) params[0]) + "/comments", p);
            CommentParser parser = new CommentParser(json, this.fragment.getActivity());
            parser.loadGraphComments();
            return parser.getComments();
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected final void onPostExecute(Object result) {
        List<UserProfile> newsItems = (List) result;
        if (newsItems != null) {
            try {
                int i;
                if (Build.VERSION.SDK_INT >= 11) {
                    this.adapter.addAll(newsItems);
                } else {
                    for (i = 0; i < newsItems.size(); i++) {
                        this.adapter.add((UserProfile) newsItems.get(i));
                    }
                }
                this.adapter.notifyDataSetChanged();
                if (newsItems.size() > 1) {
                    this.fragment.handleExtras();
                }
            } catch (Exception e) {
            }
        }
        // The dialog is dismissed even when no items arrived; a missing dialog is ignored.
        try {
            this.fragment.waitDialog.dismiss();
        } catch (Exception e2) {
        }
    }
}
