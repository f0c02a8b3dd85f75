/*
 * Pager screen for Instagram posts. onCreate copies display settings and labels into static fields
 * and picks the post list, either from the application (search) or from Hackbook's feed. It
 * creates one empty comment adapter per post, hands the list to MediaPagerAdapter and opens the
 * requested page. Pages and tasks read the statics directly, so they hold the values of the most
 * recently created reader. The send button works on currentItem, the index that CommentTask uses
 * to choose the adapter it refills.
 */
package app.prirorix.com.instagram;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.EditText;

import app.prirorix.com.ActionBarActivityFragment;
import app.prirorix.com.Hackbook;
import app.prirorix.com.NewsAdapter;
import app.prirorix.com.NewsReadingFragment;
import app.prirorix.com.SettingsStore;
import app.prirorix.com.UILApplication;
import app.prirorix.com.model.NewsItem;
import app.prirorix.com.model.UserProfile;
import app.fastphotosforfacebook.com.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through posts, one NewsItemListFragment per post, with a comment box for the current one.
 * Opened from search ("userexplorer": the posts are UILApplication.getItems()) or else on the
 * main feed's posts. The statics are shared with the pages and set again on every onCreate.
 */
public class NewsInstagramReadingFragment extends ActionBarActivityFragment {
    static boolean customBackground;
    static int backgroundColor;
    static int fontStyle;
    /** Labels of the like button: likeLabel when not liked, unlikeLabel when liked. */
    static String likeLabel, unlikeLabel;
    /** One comment adapter per page index. */
    static List<NewsAdapter> commentAdapters;
    static Dialog progressDialog, peopleDialog;
    static int likesPageCount, commentsPageCount, pageCount;
    Boolean fromSearch;
    List<NewsItem> searchItems;
    ViewPager pager;
    int currentItem;
    EditText commentText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.instagramreading);
        // fontSize is inherited from the base activity; it is copied here for the pages and also
        // passed to every comment adapter below.
        fontStyle = fontSize;
        likeLabel = getString(R.string.news_like);
        unlikeLabel = getString(R.string.news_dislike);
        SharedPreferences preferences = new SettingsStore(this, getSharedPreferences("ff", Context.MODE_PRIVATE));
        customBackground = preferences.getBoolean("storiesbackground", false);
        // backgroundColor is static and set only here, so while the custom background is off it
        // keeps whatever an earlier reader stored.
        if (customBackground) {
            backgroundColor = preferences.getInt("bkgcolorstories", -1);
        }
        peopleDialog = new Dialog(this, R.style.PauseDialog);

        Bundle extras = getIntent().getExtras();
        // Without extras the reader opens page 0 of the main feed's posts.
        int position = extras != null ? extras.getInt("position") : 0;
        fromSearch = extras != null && extras.getBoolean("userexplorer");
        searchItems = fromSearch ? ((UILApplication) getApplication()).getItems() : Hackbook.items;
        likesPageCount = commentsPageCount = pageCount = searchItems.size();
        commentAdapters = new ArrayList<NewsAdapter>();
        // One adapter per post, in post order, so commentAdapters.get(i) belongs to page i. Each
        // adapter receives the static progressDialog as it stands at this moment.
        for (int i = 0; i < pageCount; i++) {
            commentAdapters.add(new NewsAdapter(this, new ArrayList<UserProfile>(), progressDialog, fontSize));
        }

        pager = (ViewPager) findViewById(R.id.pager);
        // The "search" extra is read apart from "userexplorer"; without extras both are false.
        pager.setAdapter(new MediaPagerAdapter(getSupportFragmentManager(), fromSearch, extras != null && extras.getBoolean("search"), searchItems));
        pager.setCurrentItem(position);
        commentText = (EditText) findViewById(R.id.commentet);
        findViewById(R.id.sendcomment).setOnClickListener(new CommentSendListener(this));
    }

    /** The same undimmed top-left wait dialog as the story reader's. */
    static void showProgress(Dialog dialog) {
        NewsReadingFragment.displayDialog(dialog);
    }
}
