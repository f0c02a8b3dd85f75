/*
 * Background task that posts a comment and then refreshes the comment list. doInBackground sends a
 * POST to media/{id}/comments, then GETs up to 300 comments from the same path and parses them
 * with CommentParser. onPostExecute closes the reader's shared wait dialog and, if the reader is
 * still open, refills the adapter of the reader's current page with the fresh list and clears the
 * comment box. Any failure in the background yields null, which leaves the list and the typed text
 * as they were.
 */
package app.prirorix.com.instagram;

import android.os.AsyncTask;

import app.prirorix.com.CommentParser;
import app.prirorix.com.NewsAdapter;
import app.prirorix.com.Utility;
import app.prirorix.com.model.UserProfile;

import java.util.ArrayList;
import java.util.List;

import lib.instagram.api.client.ApiClient;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Posts a comment: params are [0] media id, [1] text, [2] the reader. Then the post's comments are
 * read again and shown on the reader's current page, the new one included.
 */
final class CommentTask extends AsyncTask {
    private final NewsInstagramReadingFragment fragment;

    CommentTask(NewsInstagramReadingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected List<UserProfile> doInBackground(Object... params) {
        try {
            ApiClient client = new ApiClient(Utility.apiToken);
            // Both requests use this path. params[0] must be a String, or the cast throws and the
            // catch turns that into a null result.
            String feedUrl = "media/" + (String) params[0] + "/comments";
            List<NameValuePair> parameters = new ArrayList<NameValuePair>(1);
            parameters.add(new BasicNameValuePair("text", (String) params[1]));
            client.request("POST", feedUrl, parameters);

            parameters = new ArrayList<NameValuePair>(1);
            // The GET asks for up to 300 comments, so the refreshed list holds at most that many.
            parameters.add(new BasicNameValuePair("count", "300"));
            CommentParser parser = new CommentParser(client.request("GET", feedUrl, parameters), fragment);
            parser.loadGraphComments();
            return parser.getComments();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Object props) {
        // Unchecked cast: doInBackground returns either a List<UserProfile> or null.
        List<UserProfile> comments = (List<UserProfile>) props;
        try {
            // Errors from dismiss, such as a null or detached dialog, are swallowed so that the
            // list update below still runs.
            NewsInstagramReadingFragment.progressDialog.dismiss();
        } catch (Exception e) {
        }
        if (comments != null && !fragment.isFinishing()) {
            NewsAdapter adapter = NewsInstagramReadingFragment.commentAdapters.get(fragment.currentItem);
            // Clearing before addAll replaces the list: the new comment arrives as part of the
            // full list, not as an appended row.
            adapter.clear();
            adapter.addAll(comments);
            adapter.notifyDataSetChanged();
            fragment.commentText.setText("");
        }
    }
}
