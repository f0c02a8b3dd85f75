/*
 * Shows stories as pages of a ViewPager, with a comment box and share and next actions. onCreate
 * loads label strings into static fields and reads the position and source flags from the intent.
 * It then picks the story list from Hackbook.items or the application's items, builds
 * NewsPagerAdapter over it and fills commentAdapters with one empty NewsAdapter per page. The
 * labels, dialogs, counts and commentAdapters are static, so they outlive the activity and are
 * replaced by each onCreate; onStop clears the progress dialog. displayDialog configures a given
 * dialog as a small wait indicator that does not block touches and then shows it.
 */
package app.prirorix.com;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import app.prirorix.com.model.NewsItem;
import app.prirorix.com.model.UserProfile;
import app.fastphotosforfacebook.com.R;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.viewpagerindicator.TitlePageIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NewsReadingFragment extends ActionBarActivityFragment {       
    /**
     * Indexed by pager position; the loops in onCreate give it exactly one entry per page.
     */
    public static List<NewsAdapter> commentAdapters; 
    static Dialog progressDialog, peopleDialog;
    public static String storyLabel;
    static String likeLabel, dislikeLabel;
    /**
     * Unit words for relative times, filled from resources in onCreate before the pages are built.
     */
    static String minutesLabel, secondsLabel, hoursLabel, minuteLabel, hourLabel, dayLabel, daysLabel, agoLabel;
    static Boolean hasStoriesBackground;
    static int storiesBackgroundColor;
    /**
     * storyCount is the size of Hackbook.items and userExplorerCount is the size of stories, both
     * computed in onCreate. searchCount is only read in this class, so the search branch relies on
     * whatever value it already holds.
     */
    static int storyCount, userExplorerCount, searchCount;
    protected List<NewsItem> stories;
    static final List<String> publishPermissions = Arrays.asList("publish_stream", "publish_actions");
    private Handler handler;
    private Button submitButton;
    EditText commentEdit;
    String commentText;
    private ImageView backgroundView;
    public Boolean fromNotifications;
    public Boolean fromUserExplorer;
    public Boolean fromSearch;
    NewsPagerAdapter adapter;
    ViewPager viewPager;
    TitlePageIndicator indicator;
    SharedPreferences preferences;
    int lastPosition = -1;
    int currentPage;
    String currentNewsType;

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the soft keyboard closed when the screen opens, even though it has a comment
        // field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.newsreading);

        ((UILApplication) getApplication()).trackScreen("FacebookHorizontalView");

        storyLabel = getString(R.string.story);
        secondsLabel = getString(R.string.seconds);
        minuteLabel = getString(R.string.minute);
        minutesLabel = getString(R.string.minutes); 
        hourLabel = getString(R.string.hour);
        hoursLabel = getString(R.string.hours);           
        dayLabel = getString(R.string.day);
        daysLabel = getString(R.string.days);
        agoLabel = getString(R.string.ago);
        
        Bundle extras = getIntent().getExtras();
        // When extras is null, the position is 0 and all three source flags are false.
        Integer selectedStory = extras != null ? extras.getInt("position") : 0;
        fromNotifications = extras != null ? extras.getBoolean("notifications") : false;
        fromUserExplorer = extras != null ? extras.getBoolean("userexplorer") : false;
        fromSearch = extras != null ? extras.getBoolean("search") : false;

        // The incoming position is one above the page index: position 3 opens page 2, while 0 and
        // 1 both open page 0.
        if (selectedStory > 0) {
            selectedStory = selectedStory - 1;

        }
        
        progressDialog = new Dialog(this, R.style.PauseDialog);
        peopleDialog = new Dialog(this, R.style.PauseDialog);
        
        // Only the default source and the user-explorer source assign stories here. For
        // notifications and search it keeps its current value, which is null in a new activity.
        if (!fromNotifications) {
            if (!fromUserExplorer) {
                if (!fromSearch) {                                                  
                    stories = Hackbook.items;
                }
                    
            } else {
                stories =((UILApplication)this.getApplication()).getItems();
            }
        }
        
        // The grid is optional in this layout; when it is present it is hidden so only the pager
        // shows.
        if (findViewById(R.id.listView1) != null) {
        	PullToRefreshGridView grid = (PullToRefreshGridView)findViewById(R.id.listView1);
        	grid.setVisibility(View.GONE);
           
        }
        
        setTitle("");
        
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            ActionBar actionBar = new FragmentHolder(this).fragment.getActionBar();
            
            actionBar.setDisplayHomeAsUpEnabled(true);
            applyActionBarStyle();
        }
        
        commentAdapters = new ArrayList<NewsAdapter>();
                
        likeLabel = getString(R.string.news_like);
        dislikeLabel = getString(R.string.news_dislike);
        
        handler = new Handler();
        commentEdit = (EditText)findViewById(R.id.commentet);
        submitButton = (Button)findViewById(R.id.button1);
        submitButton.setOnClickListener(new CommentSubmitListener(this));
                
        // A null Hackbook.items throws here, and the catch turns that into a count of 0. The same
        // holds for a null stories below.
        try {
            storyCount = Hackbook.items.size();
        } catch (Exception e) { storyCount = 0; }
        
        try {
            userExplorerCount = stories.size();
        } catch (Exception e) { userExplorerCount = 0; }
        
        // The adapter receives the same flags and list, so it can choose its pages by the same
        // source rules.
        adapter = new NewsPagerAdapter(getSupportFragmentManager(), fromNotifications, fromUserExplorer, fromSearch, stories);
        viewPager = (ViewPager) findViewById(R.id.pager);
        viewPager.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        indicator = (TitlePageIndicator) findViewById(R.id.indicator);
        indicator.setViewPager(viewPager);

        // The title indicator is attached to the pager but hidden.
        indicator.setVisibility(View.GONE);
                
        if (!fromNotifications) {
            if (!fromUserExplorer) {                                            
                if (!fromSearch) {
                    // The starting page is set only when it is inside the page count; otherwise
                    // the pager stays on its first page.
                    if (selectedStory < storyCount) {
                        viewPager.setCurrentItem(selectedStory);
                    }
                    // One empty NewsAdapter per page keeps commentAdapters indices aligned with pager
                    // positions.
                    for (int i=0; i < storyCount; i++) {
                        commentAdapters.add(new NewsAdapter(this, new ArrayList<UserProfile>(), progressDialog, fontSize));
                    }
                } else {
                    if (selectedStory < searchCount) {
                        viewPager.setCurrentItem(selectedStory);
                    }
                    for (int i=0; i < searchCount; i++) {
                        commentAdapters.add(new NewsAdapter(this, new ArrayList<UserProfile>(), progressDialog, fontSize));
                    }
                }
            } else {
                if (selectedStory < userExplorerCount) {
                    viewPager.setCurrentItem(selectedStory);
                }
                for (int i=0; i < userExplorerCount; i++) {
                    commentAdapters.add(new NewsAdapter(this, new ArrayList<UserProfile>(), progressDialog, fontSize));
                }
            }
        } else {
            // Coming from notifications there is exactly one page, so there is one comment
            // adapter.
            viewPager.setCurrentItem(0);
            commentAdapters.add(new NewsAdapter(this, new ArrayList<UserProfile>(), progressDialog, fontSize));
        }

        preferences = new SettingsStore(this, getSharedPreferences("ff", MODE_PRIVATE));

        backgroundView = (ImageView) findViewById(R.id.background);

        // The color is read only when the stories background option is on; otherwise
        // storiesBackgroundColor keeps its previous value.
        hasStoriesBackground = preferences.getBoolean("storiesbackground", false);

        if (hasStoriesBackground) {
            storiesBackgroundColor = preferences.getInt("bkgcolorstories", -1);
        }

        BackgroundSetter.applyBackground(imageLoader, backgroundView, preferences);

    }

    @Override
    public void onStop() {

        super.onStop();
        // Only the static progress dialog is cleared here; peopleDialog keeps its reference.
        progressDialog = null;
    }

    /**
     * Puts the wait layout into the dialog and shows it at the top-left at its content size,
     * without dimming. Touches outside it reach the window behind, and such touches do not cancel
     * it.
     */
    public static void displayDialog(Dialog waitDialog) {
        waitDialog.setContentView(R.layout.dialog_wait_actionbar);
        waitDialog.setCanceledOnTouchOutside(false);
        Window waitWin = waitDialog.getWindow();
        waitWin.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        waitWin.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        WindowManager.LayoutParams params = waitWin.getAttributes();
        // This assignment replaces every window flag set above. It keeps NOT_TOUCH_MODAL and adds
        // hardware acceleration, and FLAG_DIM_BEHIND stays off.
        params.flags = WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = android.view.Gravity.TOP | android.view.Gravity.LEFT;
        params.dimAmount = 0.0F;
        waitDialog.getWindow().setAttributes(params);

        waitDialog.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();

        // The white menu variant needs a fontSize other than 1, a backgroundTheme other than 2 and
        // API 14 or later.
        if (fontSize != 1 && backgroundTheme != 2 &&  Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            inflater.inflate(R.menu.newsreadingm_white, menu);
        } else {
            inflater.inflate(R.menu.newsreadingm, menu);
        }

        return super.onCreateOptionsMenu(menu);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

        case R.id.menu_share:
            try {
                Intent shareIntent = new Intent();
                shareIntent.setAction("android.intent.action.SEND");
                NewsItem newsItem = null;


                // Search pages read stories, as the pages do. From notifications newsItem stays
                // null (and so do stories for search), so the dereference below throws and the
                // catch makes share do nothing.
                if (!fromNotifications) {
                    if (!fromUserExplorer && !fromSearch) {
                        newsItem = Hackbook.items.get(viewPager.getCurrentItem());
                    } else {
                        newsItem = stories.get(viewPager.getCurrentItem());
                    }
                }
                
                // Example: ptime "2 hours ago" and desc "Nice view" give "2 hours ago Nice view".
                // A desc of two characters or fewer is left out, and a null ptime makes the text
                // start with a space.
                String shareText = "";

                if (newsItem.ptime != null) {
                    shareText += newsItem.ptime;
                }

                if (newsItem.desc != null && newsItem.desc.length()> 2) {
                    shareText += " " + newsItem.desc;
                }

                shareIntent.putExtra("android.intent.extra.TEXT", shareText);
                shareIntent.setType("text/plain");
                startActivity(shareIntent);
            } catch (Exception e) {}
            break;
        case R.id.menu_next:
            try {
                // On the last page ViewPager clamps the index, so next stays on that page.
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
            } catch (Exception e) {}
            break;
        case android.R.id.home:
            finish();
            break;
        }
        return true;
    }
}
