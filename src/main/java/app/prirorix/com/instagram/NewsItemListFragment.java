/*
 * Builds one page of a post reader: a list whose header shows a feed post and whose rows are that
 * post's comments. newInstance keeps the page index and mode flags in the arguments, but puts the
 * item list into the static feedItems, so all pages share the list from the latest call. onCreate
 * reads the flags and builds the image options. onActivityCreated then takes feedItems at this
 * position, fills the header, wires a click listener to each control and attaches the comment
 * adapter that NewsInstagramReadingFragment keeps for this position. Comments are loaded by tasks
 * started there and in onScroll, which pages through further batches while pageOffset is set.
 */
package app.prirorix.com.instagram;

import android.app.ActivityOptions;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.transition.Slide;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.prirorix.com.model.NewsItem;
import app.prirorix.com.model.TagRange;
import app.prirorix.com.model.UserProfile;
import app.prirorix.com.feed.MediaCheckTask;
import app.fastphotosforfacebook.com.R;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.util.ArrayList;
import java.util.List;

/**
 * It also acts as its list's scroll listener, so reaching the end of a long comment list can
 * request the next batch.
 */
public final class NewsItemListFragment extends ListFragment  implements AbsListView.OnScrollListener{

    DisplayImageOptions avatarOptions;
    DisplayImageOptions postOptions;
    ImageLoader imageLoader = ImageLoader.getInstance();
    ImageView wallImage;
    ImageView userPic;
    /**
     * Index of this page's post in feedItems and of its adapter in commentAdapters.
     */
    int position;
    /**
     * In notification mode there is no author name or like count, and the page starts a comment
     * load itself.
     */
    boolean showNotification;
    boolean userExplorer;
    boolean searchMode;
    /**
     * Shared by all pages and replaced on each newInstance call. A page built after a later call
     * reads the newer list.
     */
    static List<NewsItem> feedItems;
    /**
     * Reset to a new empty list each time a page is built.
     */
    static List<UserProfile> commentItems;
    /**
     * The post's newsType, sent to CommentsUpdateTask when the next comment batch is requested.
     */
    String feedUrl;
    /**
     * Offset of the next comment batch. While it is null, scrolling loads nothing, and each
     * request advances it by 53.
     */
    static Integer pageOffset;
    /**
     * Set while a batch is loading so onScroll does not start a second one. notifyGrid clears it.
     */
    boolean loadingMore;

    /**
     * The index and flags go into the arguments Bundle, which the framework keeps when it
     * recreates the fragment. The items go only into the static feedItems.
     */
    static NewsItemListFragment newInstance(int position, boolean notification, boolean userExplorer, boolean search, List<NewsItem> items) {
        NewsItemListFragment fragment = new NewsItemListFragment();
        Bundle args = new Bundle();
        args.putInt("num", position);
        args.putBoolean("notification", notification);
        args.putBoolean("userexplorer", userExplorer);
        args.putBoolean("search", search);
        feedItems=items;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing arguments fall back to page 0 with every mode off.
        position = getArguments() != null ? getArguments().getInt("num") : 0;
        showNotification = getArguments() != null ? getArguments().getBoolean("notification") : false;
        userExplorer = getArguments() != null ? getArguments().getBoolean("userexplorer") : false;
        searchMode = getArguments() != null ? getArguments().getBoolean("search") : false;

        // Post pictures: the view is cleared before each load and images are cached in memory and
        // on disk. They are decoded as RGB_565, which uses 2 bytes per pixel instead of 4.
        postOptions = new DisplayImageOptions.Builder()
                .resetViewBeforeLoading(true)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        // Avatars: transparent while loading, for an empty URI and on failure, and drawn with a
        // corner radius of 90 pixels.
        avatarOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(android.R.color.transparent)
                .showImageForEmptyUri(android.R.color.transparent)
                .showImageOnFail(android.R.color.transparent)
                .displayer(new RoundedBitmapDisplayer(90))
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();


    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View newsreading_one = inflater.inflate(R.layout.newsreading_one, container, false);
        // A custom background colour from the reading screen replaces the layout's own.
        if (NewsInstagramReadingFragment.customBackground) {
            newsreading_one.setBackgroundColor(NewsInstagramReadingFragment.backgroundColor);
        }
        return newsreading_one;
    }

    /**
     * On API 21 and later the window slides out on exit. Earlier releases play the indialogz and
     * outdialogz animation pair instead.
     */
    private void applyExitTransition() {
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            getActivity().getWindow().setExitTransition(new Slide());
        } else {
            getActivity().overridePendingTransition(R.anim.indialogz, R.anim.outdialogz);
        }
    }

    /**
     * Starts an activity with a scene transition on API 21 and later. With a view, that view
     * becomes the shared element under the name robot, which the started layout must also use for
     * it to animate. Without a view, the exit slide is set after the start. Earlier releases start
     * normally and then play the custom animation.
     */
    public final void startActivityWithTransition(Intent i, View v) {
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            if (v!=null)  {
                ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(getActivity(), v, "robot");
                getActivity().startActivity(i, options.toBundle());
            } else
            {
                ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(getActivity());
                getActivity().startActivity(i, options.toBundle());
                applyExitTransition();



            }
        } else {
            getActivity().startActivity(i);
            applyExitTransition();
        }
    }

    /**
     * Builds the page here because getListView and getActivity are both needed.
     */
    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // An index past the end of feedItems is caught here and leaves item null. The host
        // activity is then finished and the page is not built.
        NewsItem item = null;
        try {
            item = feedItems.get(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (item == null) {
            getActivity().finish();
            return;
        }
        try {
            // Kept in a field because onScroll later requests comment batches with it.
            feedUrl = item.newsType;
        } catch (Exception e) {
            getActivity().finish();
        }
        ListView list = getListView();
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService("layout_inflater");
        RelativeLayout wrapper;
        TextView userInfo;
        TextView userPost;
        TextView content;
        Button likeButton;
        Button iLikeButton;
        Button linkButton;
        TextView individualNews;
        Button commentsButton;
        ImageButton backButton;



        // Font style 0 uses the header layout with white text. Any other value uses the default
        // layout.
        if (0 == NewsInstagramReadingFragment.fontStyle) {
            wrapper=(RelativeLayout)inflater.inflate(R.layout.newsreading_top_listitem_whitefont, null, false);
        }else {
            wrapper=(RelativeLayout)inflater.inflate(R.layout.newsreading_top_listitem, null, false);
        }
        wallImage = (ImageView)wrapper.findViewById(R.id.user_wall);
        userPic = (ImageView)wrapper.findViewById(R.id.user_pic);
        individualNews = (TextView)wrapper.findViewById(R.id.name);
        userInfo = (TextView)wrapper.findViewById(R.id.when);
        userPost = (TextView)wrapper.findViewById(R.id.title);
        content = (TextView)wrapper.findViewById(R.id.content);
        likeButton = (Button)wrapper.findViewById(R.id.button_like);

        iLikeButton = (Button)wrapper.findViewById(R.id.button_ilike);
        linkButton = (Button)wrapper.findViewById(R.id.button_link);
        // Elevation, and with it the shadow, exists only from API 21.
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            likeButton.setElevation(this.getActivity().getResources().getDimension(R.dimen.control_inset_material));
            iLikeButton.setElevation(this.getActivity().getResources().getDimension(R.dimen.control_inset_material));
            linkButton.setElevation(this.getActivity().getResources().getDimension(R.dimen.control_inset_material));
        }

        // The footer holds the comments button and is added below the comment rows near the end of
        // this method.
        RelativeLayout footer = (RelativeLayout)inflater.inflate(R.layout.newsreading_bottom_listitem, null, false);
        commentsButton = (Button)footer.findViewById(R.id.button_showcomments);
        backButton = (ImageButton) wrapper.findViewById(R.id.uback);
        backButton.setOnClickListener(new BackClickListener(this));
        // In notification mode the name is hidden as INVISIBLE, which keeps its space, and no
        // like count is shown.
        if (showNotification) {
            commentsButton.setText(getActivity().getString(R.string.commenti));
            individualNews.setVisibility(View.INVISIBLE);
            likeButton.setText("");
        } else {


            individualNews.setText(item.link);
            // Comment label by shareCount. 0 gives the show text plus the plural word, 1 gives
            // show 1 plus the singular word, and 7 gives show 7+ plus the plural. With no count,
            // the button offers a refresh.
            if (item.shareCount != null) {
                if (item.shareCount == 0) {
                    commentsButton.setText(getActivity().getString(R.string.show) + " " + getActivity().getString(R.string.commenti));
                } else if (item.shareCount == 1) {
                    commentsButton.setText(getActivity().getString(R.string.show) + " " + item.shareCount.toString() + " " + getActivity().getString(R.string.onecomment));
                } else {
                    commentsButton.setText(getActivity().getString(R.string.show) + " " + item.shareCount.toString() + "+ " + getActivity().getString(R.string.commenti));
                }
            } else {
                commentsButton.setText(getActivity().getString(R.string.refresh_button) + " " + getActivity().getString(R.string.commenti));
            }
            // Like label: 0 gives 0 and the likes word, and 12 gives 12+ and the word. With no
            // count the button is blank but still gets its click listener below.
            if (item.likeCount != null) {
                if (item.likeCount == 0) {
                    likeButton.setText("0 " + getActivity().getString(R.string.news_likes));
                } else {
                    likeButton.setText(item.likeCount.toString() + "+ " + getActivity().getString(R.string.news_likes));
                }
            } else {
                likeButton.setText("");
            }
            // Tapping the name opens the author's profile only outside notification mode.
            individualNews.setOnClickListener(new ProfileClickListener(this, item));
        }
        likeButton.setOnClickListener(new LikeClickListener(this, item));
        // MediaCheckTask gets the post's newsType, the like toggle and both labels, the same
        // values the toggle's own click task receives.
        new MediaCheckTask().execute(new Object[]{item.newsType, iLikeButton, NewsInstagramReadingFragment.likeLabel, NewsInstagramReadingFragment.unlikeLabel});
        iLikeButton.setOnClickListener(new ILikeClickListener(this, item, iLikeButton));
        commentsButton.setOnClickListener(new CommentsClickListener(this, item));
        if (item.lowResUrl != null) {
            userInfo.setText(item.lowResUrl);
        } else {
            userInfo.setText("");
        }
        // A videoUrl of 2 characters or fewer counts as absent, and the image is made INVISIBLE.
        if (item.videoUrl == null || item.videoUrl.length() <= 2) {
            wallImage.setVisibility(View.INVISIBLE);
        }  else {
            imageLoader.displayImage(item.videoUrl, new ImageViewAware(wallImage, false), postOptions, new FadeInImageListener());
            wallImage.setVisibility(View.VISIBLE);

            // A fromId of video or swf shows the play overlay and sends taps to playback. Any
            // other value opens the picture viewer.
            if(item.fromId.equals("video") ||(item.fromId.equals("swf")) ) {
                wrapper.findViewById(R.id.videopic).setVisibility(View.VISIBLE);
                wallImage.setOnClickListener(new VideoClickListener(this, item));
            }else
            {
                wallImage.setOnClickListener(new ImageClickListener(this, item));
            }
        }
        // The avatar is loaded from token, the same value passed as picture to the profile screen.
        imageLoader.displayImage(item.token, userPic,  avatarOptions);
        userPic.setOnClickListener(new AvatarClickListener(this, item));
        if (item.title != null) {
            userPost.setText(item.title);
        }
        // As with videoUrl, a userLikes of 2 characters or fewer counts as absent. Here the link
        // button becomes GONE, so it takes no space.
        if (item.userLikes == null || item.userLikes.length() <= 2) {

            linkButton.setVisibility(View.GONE);
        } else {
            linkButton.setOnClickListener(new LinkClickListener(this, item));
        }

        // The content view is cleared here and only passed through Linkify at the end.
        content.setText("");
        if (item.desc != null) {
            Integer desclen = item.desc.length();
            SpannableString opDescSS = new SpannableString(item.desc);
            // A description of 2 characters or fewer leaves the title set above. A longer one
            // replaces the title with the span version.
            if (desclen > 2) {
                int i3;
                int i;
                char[] mText = item.desc.toCharArray();
                int i4 = 0;
                // Turn #hashtags and @mentions in the description into clickable spans
                while (i4 < desclen) {
                    int firstHashIndex;
                    int j;
                    // A hashtag runs from '#' to the next space or the end of the text, so '#a#b'
                    // is one tag. For 'hi #cat now', the tag covers indexes 3 to 7, giving '#cat'.
                    // i4 becomes 7, the space, which the i4++ below then steps past.
                    if (mText[i4] == '#') {
                        i = 0;
                        firstHashIndex = i4;
                        j=i4;
                        while (i == 0) {
                            j++;
                            if (j > desclen - 1) {
                                i = 1;
                            } else if (mText[j] == ' ') {
                                i = 1;
                            }
                        }
                        i3 = i4 = j;

                        TagRange range = new TagRange();
                        range.start = firstHashIndex;
                        range.end = i4;
                        range.tagSpan = new HashtagClickListener(NewsItemListFragment.this);

                        range.tagSpan.setTag(item.desc.substring(firstHashIndex, i4));
                        opDescSS.setSpan(range.tagSpan, range.start, range.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


                    } else {

                        // A mention ends at a space, another '#' or '@', or the end of the text.
                        // For 'by @ann#x', the span covers '@ann', indexes 3 to 7. i3 is then 6,
                        // so after i4++ the '#' at index 7 opens a hashtag.
                        if (mText[i4] == '@') {
                            i = 0;
                            j = i4;
                            firstHashIndex = i4;
                            while (i == 0) {
                                j++;
                                if (j >= desclen) {
                                    i = 1;
                                } else if (mText[j] == ' ') {
                                    i = 1;
                                } else if (mText[j] == '#') {
                                    i = 1;
                                } else if (mText[j] == '@') {
                                    i = 1;
                                } else {
                                    i = 0;
                                }
                            }
                            // The scan goes on at the stop index, so a '#' or '@' that ended the
                            // mention starts the next tag.
                            i3 = j - 1;
                            // Wrapped so that a failure skips only this one mention.
                            try {
                                TagRange range = new TagRange();

                                range.start = firstHashIndex;
                                range.end = j;

                                range.tagSpan = new UserMentionClickListener(NewsItemListFragment.this);

                                range.tagSpan.setTag(item.desc.substring(firstHashIndex, j));
                                opDescSS.setSpan(range.tagSpan, range.start, range.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            } catch (Exception e) {

                            }
                        } else {
                            i3 = i4;
                        }
                        i4 = i3;
                    }
                    i4++;
                }
                // The spanned text replaces the title. LinkMovementMethod is needed for the spans
                // to receive taps.
                userPost.setText(opDescSS, TextView.BufferType.SPANNABLE);
                userPost.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
        // Linkify.ALL marks web, email, phone and map addresses in the content view.
        Linkify.addLinks(content, Linkify.ALL);
        // Header and footer are added before setAdapter, which ListView on older releases
        // requires.
        list.addHeaderView(wrapper);
        list.addFooterView(footer);
        commentItems = new ArrayList<>();
        // The adapter list is indexed by page. A page past its end gets no adapter and starts no
        // comment load.
        if (NewsInstagramReadingFragment.commentAdapters.size() > position) {
            list.setAdapter(NewsInstagramReadingFragment.commentAdapters.get(position));
            NewsInstagramReadingFragment.commentAdapters.get(position).notifyDataSetChanged();
        }
        list.setOnScrollListener(this);
        // Without an adapter for this page there is nothing to load the comments into.
        if (showNotification && NewsInstagramReadingFragment.commentAdapters.size() > position) {
            new CommentsLoadTask(this).execute(item.newsType, null, NewsInstagramReadingFragment.commentAdapters.get(position));
        }
        // Posts that carry comments load them with item.source as the second argument. In
        // notification mode, both this load and the one above can start.
        if (item.comments != null && NewsInstagramReadingFragment.commentAdapters.size() > position) {
            new CommentsLoadTask(this).execute(item.newsType, item.source, NewsInstagramReadingFragment.commentAdapters.get(position));
        }
    }

    /** More comments arrived: scrolling to the end may page again. */
    final void notifyGrid() {
        // Without this reset, onScroll would not request another batch.
        this.loadingMore = false;
    }

    @Override
    public final void onListItemClick(ListView l, View v, int position, long id) {
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Before API 14, a destroyed page also requests garbage collection through both equivalent
        // calls.
        if (android.os.Build.VERSION.SDK_INT < 14) {
            System.gc();
            Runtime.getRuntime().gc();
        }
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    /**
     * Requests the next comment batch when the list is scrolled to its end. Only lists of 50 or
     * more rows page, and nothing happens while pageOffset is null.
     */
    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        boolean loadMore = true;
        if(pageOffset!=null) {


            if (totalItemCount >= 50) {

                // While a batch is loading, one row is discounted so the end is not matched. For
                // example, 60 rows with 10 visible from row 50 is the end, since 60-10=50, but
                // during a load 59-10=49 is not.
                if (this.loadingMore) {
                    totalItemCount--;
                }

                if (!(totalItemCount > 0 && totalItemCount - visibleItemCount == firstVisibleItem)) {
                    loadMore = false;
                }
                if (!this.loadingMore && loadMore) {
                    try {
                        // The flag is set first so scroll callbacks during this request start
                        // nothing. The current offset is sent as a string and then advanced, so 0
                        // is sent and 53 is kept for the next request.
                        this.loadingMore = true;
                        NewsInstagramReadingFragment.progressDialog = new Dialog(getActivity(), R.style.PauseDialog);
                        NewsInstagramReadingFragment.showProgress(NewsInstagramReadingFragment.progressDialog);
                        new CommentsUpdateTask(this).execute(feedUrl, pageOffset.toString());
                        pageOffset = pageOffset + 53;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

    }
}
