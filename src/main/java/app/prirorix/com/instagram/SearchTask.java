/*
 * Runs a background search through the API, driven by SearchActivity's state. onPreExecute shows
 * the progress view and sets loading. fetchResults then does one of two things: it requests recent
 * media for the tag (or a pagination URL passed as the first argument) and parses it with
 * InstagramFeedParser, or it searches users and parses them with UserListParser. onPostExecute
 * clears the progress state and hands the items or users back to the activity. searchUsers picks
 * the branch, and the activity's session must hold an access token.
 */
package app.prirorix.com.instagram;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import app.prirorix.com.UserListParser;
import app.prirorix.com.model.NewsItem;
import app.prirorix.com.model.Option;

import instagram.api.client.core.ApiRequest;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public final class SearchTask extends AsyncTask<String, Object, List<NewsItem>> {
    /**
     * True when execute was given a URL, as for a next-page request.
     */
    private boolean urlMode;
    private String url;
    /**
     * Filled only by the user search. It is written in the background and read on the UI thread
     * after doInBackground ends.
     */
    List<Option> results;
    final SearchActivity activity;

    public SearchTask(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final void onPreExecute() {
        this.activity.progressView.setVisibility(View.VISIBLE);
        this.activity.loading = true;
    }

    @Override
    protected final List<NewsItem> doInBackground(String... params) {
        return this.fetchResults(params);
    }

    @Override
    protected final void onProgressUpdate(Object... values) {
    }

    @Override
    protected final void onPostExecute(List<NewsItem> items) {
        this.activity.progressView.setVisibility(View.GONE);
        this.activity.loading = false;
        // A tag search fills items and a user search fills results. If both are null, the user
        // gets a long toast.
        if (items == null && this.results == null) {
            Toast.makeText(this.activity.getApplicationContext(), "No Data Available", Toast.LENGTH_LONG).show();
        } else if (items != null) {
            // urlMode tells showTagResults whether this was a request for a given URL.
            SearchActivity.showTagResults(this.activity, this.urlMode, items);
        } else if (this.results != null) {
            SearchActivity.showUsers(this.activity, this.results);
        }
    }

    @Override
    protected final void onCancelled() {
        this.activity.loading = false;
    }

    private List<NewsItem> fetchResults(String... args) {
        List<NewsItem> items = null;
        ApiRequest client;
        String json;
        InstagramFeedParser instaParser;
        UserListParser feedsParser;
        // Only args[0] is used; any further arguments are ignored.
        if (args.length > 0) {
            this.url = args[0];
            this.urlMode = true;
        } else {
            this.urlMode = false;
        }
        if (!this.activity.searchUsers) {
            try {
                List<NameValuePair> params = new ArrayList<NameValuePair>(1);
                String tag = this.activity.tagQuery;
                // A leading '#' is dropped, so "#cats" is sent as "cats".
                if (tag.startsWith("#")) {
                    tag = tag.substring(1);
                }
                client = new ApiRequest(this.activity.session.getAccessToken());
                if (this.urlMode) {
                    json = client.fetchUrl(this.url, null);
                } else {
                    // For example, "#cats" requests tags/cats/media/recent. params stays empty.
                    json = client.request("GET", new StringBuilder("tags/").append(tag).append("/media/recent").toString(), params);
                }
                // An empty response leaves items null. onPostExecute treats that as no data when
                // results is also null.
                if (!json.equals("")) {
                    instaParser = new InstagramFeedParser(json, this.activity);
                    instaParser.parse();
                    // Written from the background thread. It becomes null when the page has no
                    // pagination.
                    this.activity.nextUrl = instaParser.getNextUrl();
                    items = instaParser.getItems();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            try {
                List<NameValuePair> params = new ArrayList(1);
                // Asks for at most 25 users that match userQuery.
                params.add(new BasicNameValuePair("count", "25"));
                params.add(new BasicNameValuePair("q", this.activity.userQuery));
                json = new ApiRequest(this.activity.session.getAccessToken()).request("GET", "/users/search", params);
                if (!json.equals("")) {
                    feedsParser = new UserListParser(json);
                    feedsParser.parse();
                    this.results = new ArrayList(feedsParser.getPeople());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The user branch returns null here; its data travels in results instead.
        return items;
    }
}
