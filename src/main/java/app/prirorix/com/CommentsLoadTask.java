/*
 * Loads a post's comments off the main thread and puts them into the reading fragment's list
 * adapter. The params are the post id, an optional JSON string, the NewsAdapter and a news type.
 * The background step keeps the adapter and, when no JSON is given, fetches up to 300 comments
 * from the media comments endpoint. It parses them into fragment.comments and sets
 * fragment.commentsLimit. onPostExecute then replaces the adapter contents on the main thread, so
 * the fragment's comments, commentsLimit and waitDialog are shared state between the two steps.
 */
package app.prirorix.com;

import android.os.AsyncTask;
import android.os.Build;
import android.support.v4.app.FragmentActivity;

import rest.api.client.core.ApiClient;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * A raw AsyncTask: doInBackground always hands onPostExecute a Boolean from loadComments.
 */
final class CommentsLoadTask extends AsyncTask {
    NewsAdapter adapter;
    final NewsReadingPageFragment fragment;

    private CommentsLoadTask(NewsReadingPageFragment newsReadingFragment) {
        this.fragment = newsReadingFragment;
    }

    /**
     * The byte argument only selects this package-visible constructor; its value is ignored.
     */
    CommentsLoadTask(NewsReadingPageFragment newsReadingFragment, byte unused) {
        this(newsReadingFragment);
    }

    @Override
    protected final Object doInBackground(Object... params) {
        return this.loadComments(params);
    }

    /**
     * Comments are replaced only on success, but the wait dialog is dismissed either way, unless
     * the activity is finishing. A fragment detached meanwhile (no activity) is still filled.
     */
    @Override
    protected final void onPostExecute(Object result) {
        Boolean success = (Boolean) result;
        try {
            if (this.fragment.getActivity() == null || !this.fragment.getActivity().isFinishing()) {
                int i;
                if (success.booleanValue()) {
                    this.adapter.clear();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                        // addAll exists only from Honeycomb, so older versions add the comments
                        // one by one.
                        this.adapter.addAll(this.fragment.comments);
                    } else {
                        for (i = 0; i < this.fragment.comments.size(); i++) {
                            this.adapter.add(this.fragment.comments.get(i));
                        }
                    }
                    this.adapter.notifyDataSetChanged();
                }
                if (this.fragment.waitDialog != null) {
                    this.fragment.waitDialog.dismiss();
                }
            }
        } catch (Exception e) {
        }
    }

    private Boolean loadComments(Object... params) {
        String json = null;
        try {
            // A missing or non-string second parameter leaves json null, which makes the task
            // fetch the comments itself.
            json = (String) params[1];
        } catch (Exception e3) {
        }
        try {
            // Stored here for onPostExecute, which only touches it when loading succeeded.
            this.adapter = (NewsAdapter) params[2];
            String newsType = (String) params[3];
            if (json == null) {
                if (newsType.equals("F")) {
                    new AppConfig();
                } else {
                    List<NameValuePair> parameters = new ArrayList(1);
                    parameters.add(new BasicNameValuePair("count", "300"));
                    json = new ApiClient(Utility.apiToken).request("GET", "media/" + ((String) params[0]) + "/comments", parameters);
                }
            }
            // Empty replies, "false" and anything shorter than 20 characters count as failure; for
            // example a 15-character body returns false without parsing.
            if (json != null && !json.equals("") && !json.equals("false") && json.length() >= 20) {
                FragmentActivity activity = this.fragment.getActivity();
                CommentParser parser = new CommentParser(json, activity);
                if (newsType.equals("F")) {
                    parser.loadGraphComments();
                    // Both types parse with loadGraphComments; only the limit differs, 75 for type
                    // "F" and -1 for every other type.
                    this.fragment.commentsLimit = 75;
                } else {
                    parser.loadGraphComments();
                    this.fragment.commentsLimit = -1;
                }
                this.fragment.comments = parser.getComments();
                return Boolean.valueOf(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Boolean.valueOf(false);
    }
}
