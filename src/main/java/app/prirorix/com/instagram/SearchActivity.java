/*
 * Search screen for tags and users. onCreate builds the views and points the application's item
 * list at a fresh list that backs the results adapter, then loads an ad. Without an access token
 * it only starts authorization. Otherwise a "user" extra starts a user search and a "hashtag"
 * extra a tag search, both through SearchTask. The static helpers take the activity as an
 * argument, so code outside it can update the screen. showTagResults replaces or appends results,
 * showUsers swaps the grid adapter, and loadNextPage fetches the stored next page. nextUrl,
 * loading and searchUsers are the state those helpers share.
 */
package app.prirorix.com.instagram;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Toast;

import app.prirorix.com.ActionBarActivityFragment;
import app.prirorix.com.PeopleAdapter;
import app.prirorix.com.SettingsStore;
import app.prirorix.com.UILApplication;
import app.prirorix.com.model.NewsItem;
import app.prirorix.com.model.Option;
import app.fastphotosforfacebook.com.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import instagram.api.client.core.InstagramApp;
import instagram.api.client.core.InstagramSession;

import java.util.ArrayList;
import java.util.List;

/**
 * Tag search (extra "hashtag") and user search (extra "user", or the users button). Tag results
 * are listed with NewsListAdapter and handed to the reader through UILApplication's items; the
 * next page comes from pagination.next_url. User results are a grid that opens profiles.
 */
public class SearchActivity extends ActionBarActivityFragment {
    View progressView;
    /**
     * While true, loadNextPage starts no request.
     */
    boolean loading;
    boolean searchUsers;
    /**
     * "NA" stands for no query; an incoming hashtag equal to "NA" starts no search.
     */
    String tagQuery = "NA";
    String userQuery = "NA";
    InstagramSession session;
    /**
     * The next page of tag results; null means no further page, which hides the more button in
     * showTagResults.
     */
    String nextUrl;
    View adView;
    SharedPreferences preferences;
    GridView usersListView;
    ListFragment newsListView;
    EditText searchInput;
    private View moreButton;
    private NewsListAdapter newsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search);
        preferences = new SettingsStore(this, getSharedPreferences("ff", Context.MODE_PRIVATE));
        session = new InstagramSession(this);
        progressView = findViewById(R.id.progress);
        searchInput = (EditText) findViewById(R.id.searchinput);
        searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));
        findViewById(R.id.searchusers).setOnClickListener(new SearchSubmitListener(this));
        moreButton = findViewById(R.id.more);
        moreButton.setOnClickListener(new SearchClickListener(this));
        usersListView = (GridView) findViewById(R.id.usersgrid);
        usersListView.setOnItemClickListener(new UserItemClickListener(this));
        // The results list is the reader's list too: SearchResultClickListener opens the reader
        // with "userexplorer", which reads UILApplication.getItems().
        UILApplication app = (UILApplication) getApplication();
        // Replaced on every creation, so results held from an earlier search screen are dropped.
        app.items = new ArrayList<NewsItem>();
        newsAdapter = new NewsListAdapter(this, R.layout.news_listitem_black_profile, app.items);
        newsListView = (ListFragment) getSupportFragmentManager().findFragmentById(R.id.newslist);
        newsListView.setListAdapter(newsAdapter);
        newsListView.getListView().setOnItemClickListener(new SearchResultClickListener(this));
        adView = findViewById(R.id.adView);
        ((AdView) adView).setAdListener(new AdDismissListener(this));
        ((AdView) adView).loadAd(new AdRequest.Builder().build());

        // With no token, no search runs now; SearchRetryListener receives the authorization
        // outcome.
        if (session.getAccessToken() == null) {
            new InstagramApp(this).authorize(new SearchRetryListener(this));
            return;
        }
        String hashtag = getIntent().getStringExtra("hashtag");
        String user = getIntent().getStringExtra("user");
        // When both extras are present, the user extra wins over the hashtag.
        if (user != null) {
            // A mention arrives with its '@', which users/search does not match.
            userQuery = user.replace("@", "");
            // Switches to the grid before the search starts, so the user results land in a visible
            // view.
            prepareSearch();
            setTitle(userQuery);
            new SearchTask(this).execute();
        } else if (hashtag != null && !hashtag.equals("NA")) {
            tagQuery = hashtag;
            setTitle(tagQuery);
            new SearchTask(this).execute();
        }
    }

    /** Switches the screen to user search: the grid replaces the tag results. */
    void prepareSearch() {
        searchUsers = true;
        newsListView.getView().setVisibility(View.GONE);
        moreButton.setVisibility(View.GONE);
        usersListView.setVisibility(View.VISIBLE);
    }

    static void showMessage(SearchActivity activity, String message) {
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
    }

    /** Tag results: a next page (urlMode) is appended, a new search replaces the list. */
    static void showTagResults(SearchActivity activity, boolean urlMode, List<NewsItem> items) {
        // For example, a new search with 20 items shows 20, and a next-page reply with 20 more
        // brings the list to 40.
        if (!urlMode) {
            activity.newsAdapter.clear();
        }
        activity.newsAdapter.addItems(items);
        activity.newsAdapter.notifyDataSetChanged();
        // nextUrl is read at call time, so the caller has to store the new value before calling.
        activity.moreButton.setVisibility(activity.nextUrl != null ? View.VISIBLE : View.GONE);
    }

    static void showUsers(SearchActivity activity, List<Option> people) {
        // Each call installs a new adapter, so a new user search replaces the earlier grid instead
        // of adding to it.
        activity.usersListView.setAdapter(new PeopleAdapter(activity, people));
    }

    /** The next-page button: fetches pagination.next_url of the last tag reply. */
    static void loadNextPage(SearchActivity activity) {
        // A tap does nothing when there is no page left or when a load is already running.
        if (activity.nextUrl != null && !activity.loading) {
            new SearchTask(activity).execute(activity.nextUrl);
        }
    }
}
