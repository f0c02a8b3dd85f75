/*
 * newInstance packs a NewsItem into the arguments Bundle. onActivityCreated unpacks it into a new
 * NewsItem, fills the header and footer views, attaches the adapter made in onCreate and starts
 * CommentsLoadTask when the item has a comments source. onScroll then pages: once nextOffset is
 * set and the list holds at least 50 rows, reaching its end shows a wait dialog and starts
 * NewsLoadTask, and resumePaging re-arms it. Labels, font, background and language are read from
 * static fields of newsCursorReadingFragment when the page is built.
 */
package app.prirorix.com;

import android.app.ActivityOptions;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.transition.Slide;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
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
import app.fastphotosforfacebook.com.R;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one news item as a list: the post is the header, a "show comments" button is the footer,
 * and comments are the rows. Scrolling to the end pages in more items.
 */
public final class NewsReadingPageFragment extends ListFragment implements AbsListView.OnScrollListener {
	/**
	 * Built in onCreate with an empty list and the waitDialog field as it is at that moment, which
	 * is still null.
	 */
	NewsAdapter adapter;

	/**
	 * The header's main picture, kept as a field so it outlives onActivityCreated.
	 */
	ImageView wallImage;

	/**
	 * Set to a new empty list in onActivityCreated; the adapter was given a different list in
	 * onCreate.
	 */
	List<UserProfile> comments;
	DisplayImageOptions imageOptions;
	DisplayImageOptions roundedImageOptions;

	/**
	 * The item id from the id argument; onScroll passes it to NewsLoadTask.
	 */
	private String newsId;
	Dialog waitDialog;
	/**
	 * Null keeps paging off; this class only adds 53 to it, and only when it is already set.
	 */
	Integer nextOffset;
	/**
	 * True from the start of a paged load until resumePaging clears it; while true, no new load
	 * starts.
	 */
	boolean loadingMore;
	int commentsLimit;
	Button ilikeButton;
	/**
	 * The image loader singleton must be initialised with a configuration before displayImage is
	 * first called.
	 */
	ImageLoader imageLoader = ImageLoader.getInstance();


	/**
	 * Bundle keys do not match the NewsItem field names they carry. onActivityCreated reads each
	 * key back into the same field, so both sides must change together.
	 */
	static NewsReadingPageFragment newInstance(NewsItem newsItem) {
		NewsReadingPageFragment mFragment = new NewsReadingPageFragment();

		Bundle mBundle = new Bundle();

		mBundle.putString("id", newsItem.newsType);
		mBundle.putString("commentsJson", newsItem.message);
		mBundle.putString("summary", newsItem.ptime);
		mBundle.putString("category", newsItem.fromId);
		mBundle.putString("title", newsItem.title);
		mBundle.putString("whoid", newsItem.picUrl);

		mBundle.putString("who", newsItem.link);
		// likes, comments and shares carry fromName, profilePic and tags, which
		// NewsCursorPagerAdapter filled from the likes, comments and shares columns.
		mBundle.putString("likes", newsItem.fromName);
		mBundle.putString("comments", newsItem.profilePic);
		mBundle.putString("shares", newsItem.tags);

		mBundle.putString("link", newsItem.userLikes);
		mBundle.putString("imgPath", newsItem.videoUrl);
		mBundle.putString("text", newsItem.desc);
		mBundle.putString("publish_date", newsItem.lowResUrl);
		// commentsJson must not be null: the equals check below would throw before the arguments
		// are set on the fragment.
		mBundle.putString("NEWS_TYPE", newsItem.commentsJson);
		
		// The INSTAGRAM_* keys are written only when commentsJson is not "F". For "F" items they
		// are absent from the arguments.
		if (!newsItem.commentsJson.equals("F")){
			mBundle.putString("INSTAGRAM_VIDEO", newsItem.timeAgo);
			mBundle.putString("INSTAGRAM_ILIKE", newsItem.fromAvatar);
			mBundle.putString("INSTAGRAM_PROFILEPIC", newsItem.token);
			mBundle.putString("INSTAGRAM_COMMENTSJSON", newsItem.source);
			mBundle.putString("INSTAGRAM_TAGSJSON", newsItem.rawJson);
			}

		mFragment.setArguments(mBundle);

		return mFragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		

		// fontSize is read once here, so a later change reaches only pages created after it.
		adapter = new NewsAdapter(getActivity(), new ArrayList<UserProfile>(), waitDialog, newsCursorReadingFragment.fontSize);

		// RGB_565 uses half the memory of ARGB_8888 but has no alpha. resetViewBeforeLoading
		// clears the old picture while a new one loads.
		imageOptions = new DisplayImageOptions.Builder()
		.resetViewBeforeLoading(true)
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.considerExifParams(true)
		.build();
		
		// Transparent placeholders leave the avatar slot blank while loading, with no URI, and on
		// failure. The displayer rounds corners with a radius of 90.
		roundedImageOptions = new DisplayImageOptions.Builder()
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
	public View onCreateView(LayoutInflater mInflater, ViewGroup mContainer,
			Bundle savedInstanceState) {
		// The fragment instance and its fields are kept across configuration changes.
		setRetainInstance(true);
		// attachToRoot is false because the fragment manager adds the view to the container
		// itself.
		View child = mInflater.inflate(R.layout.newsreading_one, mContainer,
				false);

		// storiesBackground is read at each inflation, so a change applies only to views inflated
		// afterwards.
		if (newsCursorReadingFragment.storiesBackground){
			child.setBackgroundColor(newsCursorReadingFragment.storiesBackgroundColor);

		}
		return child;
	}
	
	/**
	 * Shows a small, non-modal wait box at the top left while onScroll's load runs.
	 */
	public void showWaitDialog(){
		// Each call builds a new dialog into waitDialog, so this fragment no longer references the
		// previous one.
		waitDialog = new Dialog(getActivity(), R.style.PauseDialog);

		waitDialog.setContentView(R.layout.dialog_wait_actionbar);
		waitDialog.setCanceledOnTouchOutside(false);

		Window window = waitDialog.getWindow();
		window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
		// Together with dimAmount 0 below, this leaves the page behind the dialog undarkened.
		window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

		WindowManager.LayoutParams wlp = window.getAttributes();
		// This replaces every window flag set above, so only these two flags remain.
		// FLAG_NOT_TOUCH_MODAL lets touches outside the dialog reach the list underneath.
		wlp.flags = WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
		wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		wlp.width = WindowManager.LayoutParams.WRAP_CONTENT;
		// Top-left gravity with wrap-content size places the dialog as a small box in the corner.
		wlp.gravity = Gravity.TOP | Gravity.LEFT;
		wlp.dimAmount = 0f;
		waitDialog.getWindow().setAttributes(wlp); 

		// Showing a dialog on a finishing activity can throw, so the dialog is skipped in that
		// case.
		if(!getActivity().isFinishing())
			waitDialog.show();
	}
	
	/**
	 * Lollipop and newer get a Slide exit transition on the activity window; older versions get
	 * the in and out dialog animations.
	 */
	private void applyExitTransition() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
			Slide transition = new Slide();
			getActivity().getWindow().setExitTransition(transition);
		}
		else{
			// Pre-Lollipop, overridePendingTransition only works right after startActivity or
			// finish.
			getActivity().overridePendingTransition(R.anim.indialogz, R.anim.outdialogz);

		}
	}
	/**
	 * There are three paths. On Lollipop with a shared view, that view animates into the new
	 * activity. On Lollipop without one, a plain scene transition runs and then the exit
	 * transition is set. Older versions start normally and then set the pending animation.
	 */
	public void startActivityWithTransition(Intent intent, View sharedView) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
			if (sharedView != null){
				ActivityOptions options;
				// "robot" must match the transitionName of the shared element in the started
				// activity.
				options = ActivityOptions.makeSceneTransitionAnimation(getActivity(), sharedView, "robot");
				getActivity().startActivity(intent, options.toBundle());
			}
			else{
				ActivityOptions options;
				options = ActivityOptions.makeSceneTransitionAnimation(getActivity());
				getActivity().startActivity(intent, options.toBundle());
				// Only this branch and the pre-Lollipop one apply an exit transition; the
				// shared-view branch does not.
				applyExitTransition();
			}
		}
		else{
			getActivity().startActivity(intent);
			applyExitTransition();

		}
	}


	@Override
	public void onActivityCreated(Bundle savedInstanceState) {

		super.onActivityCreated(savedInstanceState);

		// A fresh item filled only from the arguments, so the page does not depend on the cursor
		// that built it.
		NewsItem newsItem = new NewsItem();

		LayoutInflater inflater = (LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		RelativeLayout top;

		// fontSize 0 picks the white-text header layout; any other value picks the normal one.
		if (newsCursorReadingFragment.fontSize == 0){
			top = (RelativeLayout)inflater.inflate(R.layout.newsreading_top_listitem_whitefont, null, false);
		}
		else{
			top = (RelativeLayout)inflater.inflate(R.layout.newsreading_top_listitem, null, false);

		}
		// All header views come from the inflated header, which is not yet attached to the list.
		wallImage = (ImageView)top.findViewById(R.id.user_wall);
		ImageView userPic = (ImageView)top.findViewById(R.id.user_pic);
		TextView textName = (TextView)top.findViewById(R.id.name);
		TextView textWhen = (TextView)top.findViewById(R.id.when);
		TextView textTitle = (TextView)top.findViewById(R.id.title);
		TextView textContent = (TextView)top.findViewById(R.id.content);
		Button buttonLikes = (Button)top.findViewById(R.id.button_like);
		
		ImageButton backButton = (ImageButton)top.findViewById(R.id.uback);

		backButton.setOnClickListener(new BackClickListener(this));

		// likes, link and category must be present in the arguments: a null value throws on
		// contains, length or equals in this method.
		String likes = getArguments().getString("likes");

		// A "k" suffix becomes three zeros so parseInt accepts it, e.g. "12k" -> "12000".
		if (likes.contains("k")){
			// Only the last character is dropped, so the "k" must end the string.
			likes = likes.substring(0, likes.length()-1) + "000";
		}

		// getString(key, default) exists only from HONEYCOMB_MR1. Older devices use the
		// one-argument form, which returns null for missing keys.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1){
			newsItem.newsType =  getArguments().getString("id",  "");
			newsItem.message =  getArguments().getString("commentsJson",  "");
			newsItem.ptime =  getArguments().getString("summary",  "");
			newsItem.fromId =  getArguments().getString("category",  "");
			newsItem.title =  getArguments().getString("title",  "");
			newsItem.picUrl =  getArguments().getString("whoid",  "");

			newsItem.link =  getArguments().getString("who",  "");
			// parseInt throws on an empty or non-numeric likes value, which ends
			// onActivityCreated.
			newsItem.likeCount = Integer.parseInt(likes);
			// The "comments" key carries the share count and "shares" carries the comment count,
			// mirroring newInstance.
			newsItem.shareCount = Integer.parseInt(getArguments().getString("comments",  "0"));
			newsItem.commentCount = Integer.parseInt(getArguments().getString("shares",  "0"));
			newsItem.userLikes =  getArguments().getString("link",  "");
			newsItem.videoUrl =  getArguments().getString("imgPath",  "");
			newsItem.desc =  getArguments().getString("text",  "");
			newsItem.lowResUrl = getArguments().getString("publish_date",  "");
			newsItem.commentsJson = getArguments().getString("NEWS_TYPE",  "");
			if (!newsItem.commentsJson.equals("F")){
				newsItem.timeAgo = getArguments().getString("INSTAGRAM_VIDEO",  "");
				newsItem.fromAvatar = getArguments().getString("INSTAGRAM_ILIKE",  "");
				newsItem.token = getArguments().getString("INSTAGRAM_PROFILEPIC",  "");
				newsItem.source = getArguments().getString("INSTAGRAM_COMMENTSJSON",  "");
				newsItem.rawJson = getArguments().getString("INSTAGRAM_TAGSJSON",  "");			}

		}
		else{
			// These are the same keys as above, but missing keys come back as null here instead of
			// the empty or "0" defaults.
			newsItem.newsType =  getArguments().getString("id");
			newsItem.message =  getArguments().getString("commentsJson");
			newsItem.ptime =  getArguments().getString("summary");
			newsItem.fromId =  getArguments().getString("category");
			newsItem.title =  getArguments().getString("title");
			newsItem.picUrl =  getArguments().getString("whoid");

			newsItem.link =  getArguments().getString("who");
			newsItem.likeCount = Integer.parseInt(likes);
			newsItem.shareCount = Integer.parseInt(getArguments().getString("comments"));
			// Only the pre-HONEYCOMB_MR1 branch falls back to 0 when the count is missing or not a
			// number.
			try{
				newsItem.commentCount = Integer.parseInt(getArguments().getString("shares"));
			}
			catch(Exception e){
				newsItem.commentCount = 0; 
			}
			newsItem.userLikes =  getArguments().getString("link");
			newsItem.videoUrl =  getArguments().getString("imgPath");
			newsItem.desc =  getArguments().getString("text");
			newsItem.lowResUrl = getArguments().getString("publish_date");
			newsItem.commentsJson = getArguments().getString("NEWS_TYPE");
			if (!newsItem.commentsJson.equals("F")){
				newsItem.timeAgo = getArguments().getString("INSTAGRAM_VIDEO");
				newsItem.rawJson = getArguments().getString("INSTAGRAM_TAGSJSON");
				newsItem.fromAvatar = getArguments().getString("INSTAGRAM_ILIKE");
				newsItem.token = getArguments().getString("INSTAGRAM_PROFILEPIC");
				newsItem.source = getArguments().getString("INSTAGRAM_COMMENTSJSON");				}
		}
		

		newsId = newsItem.newsType;
		ilikeButton = (Button)top.findViewById(R.id.button_ilike);
		Button buttonLink = (Button)top.findViewById(R.id.button_link);

		textName.setText(newsItem.link);
		// Examples: 12000 shows "12000+ <likes>" and 0 shows "0 <likes>".
		if (newsItem.likeCount != null){
			if (newsItem.likeCount == 0){
				buttonLikes.setText("0 "+ newsCursorReadingFragment.likesLabel);
			}
			else{
				buttonLikes.setText(newsItem.likeCount.toString() + "+ " + newsCursorReadingFragment.likesLabel);
			}
		}
		else {
			buttonLikes.setText("");
		}

		buttonLikes.setOnClickListener(new LikeClickListener(this));
		// The stored value "true" marks the item as already liked, so the button offers the
		// dislike label. "F" items have no such key and keep the like label.
		if ("true".equals(getArguments().getString("INSTAGRAM_ILIKE"))){
			ilikeButton.setText(newsCursorReadingFragment.dislikeLabel);
		}
		ilikeButton .setOnClickListener(new ILikeClickListener(this));

		if (newsItem.lowResUrl != null){
			// lowResUrl holds the epoch-seconds ptime; e.g. two hours ago gives "2 <hours> <ago>"
			// outside de, pt and fr.
			textWhen.setText(formatTimeAgo(newsItem.lowResUrl));
		}
		else {
			textWhen.setText("");
		}

		// URLs of 2 characters or fewer are treated as absent and the wall image is hidden.
		if (newsItem.videoUrl != null && newsItem.videoUrl.length() > 2){

			// The false argument tells ImageViewAware not to check the view's actual size when
			// choosing how to decode.
			imageLoader.displayImage(newsItem.videoUrl, new ImageViewAware(wallImage, false), imageOptions);

			// These fromId values mark a video. The play overlay is shown and a tap opens the
			// player instead of the image viewer.
			if (newsItem.fromId.equals("128") || newsItem.fromId.equals("v") || newsItem.fromId.equals("video")){
				top.findViewById(R.id.videopic).setVisibility(View.VISIBLE);
				wallImage.setOnClickListener(new ReadingPageVideoClickListener(this));
			}
			else{
				wallImage.setOnClickListener(new ImageClickListener(this));
			}
		}
		else {
			// INVISIBLE keeps the picture's space in the layout, unlike GONE.
			wallImage.setVisibility(View.INVISIBLE);
		}
		// The link button appears only for links longer than 2 characters, and never for category
		// "361".
		if (getArguments().getString("link").length() > 2 && !getArguments().getString("category").equals("361") ){
			buttonLink.setOnClickListener(new LinkClickListener2(this));
		}
		else {
			buttonLink.setVisibility(View.GONE);
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
			// setElevation exists only from Lollipop, hence the version check.
			buttonLikes.setElevation(getActivity().getResources().getDimension(R.dimen.control_inset_material));
			ilikeButton.setElevation(getActivity().getResources().getDimension(R.dimen.control_inset_material));
			buttonLink.setElevation(getActivity().getResources().getDimension(R.dimen.control_inset_material));
		}
		// Header and footer are added before setAdapter. Older ListView versions reject
		// addHeaderView once an adapter is set.
		getListView().addHeaderView(top);

		// Footer with the comments button; like the header, it is added before setAdapter.
		RelativeLayout bottom = (RelativeLayout)inflater.inflate(R.layout.newsreading_bottom_listitem, null, false);
		Button showComments = (Button)bottom.findViewById(R.id.button_showcomments);

		// Labels: 0 -> "show <comments>", 1 -> "show 1 <one comment>", n -> "show n+ <comments>".
		// A null count offers a refresh.
		if (newsItem.shareCount != null){
			// shareCount comes from the "comments" argument; e.g. 5 gives "show 5+ <comments>".
			if (newsItem.shareCount == 0){
				showComments.setText(getActivity().getString(R.string.show)+" "+ newsCursorReadingFragment.commentsLabel);
			}
			else if (newsItem.shareCount == 1){
				showComments.setText(getActivity().getString(R.string.show)+" "+newsItem.shareCount.toString() + " "+  getActivity().getString(R.string.onecomment));
			}
			else {
				showComments.setText(getActivity().getString(R.string.show)+" "+newsItem.shareCount.toString() + "+ "+ newsCursorReadingFragment.commentsLabel);
			}
		}
		else {
			showComments.setText(getActivity().getString(R.string.refresh_button) +" "+ newsCursorReadingFragment.commentsLabel);
		}

		showComments.setOnClickListener(new DialogLoadClickListener(this));

		// Add footer view
		getListView().addFooterView(bottom);
		// Init comments
		comments = new ArrayList<UserProfile>();

		// Set comments adapter
		getListView().setAdapter(adapter);

		// Bind scroll listener
		getListView().setOnScrollListener(this);
		// Notify list view
		adapter.notifyDataSetChanged();

		// Cleared first so short or failing content leaves the view empty.
		textContent.setText("");

		try{
			// ptime here holds the "summary" argument, which the pager adapter set from the desc
			// column.
			if (newsItem.ptime != null && newsItem.ptime.length() > 2){

				textContent.setText(newsItem.ptime);
			}
		}
		catch(Exception e){}

		if (newsItem.title != null && newsItem.title.length() > 2){
			textTitle.setText(newsItem.title);
			textTitle.setVisibility(View.VISIBLE);
		}
		else{
			textTitle.setVisibility(View.GONE);
		}

		// desc is appended to whatever the view holds; after a short title that is the layout's
		// own text, and the view is shown again.
		if (newsItem.desc != null && newsItem.desc.length() > 2){
			textTitle.append(newsItem.desc);
			textTitle.setVisibility(View.VISIBLE);
		}


		// token is the profile picture argument, shown with the rounded options.
		imageLoader.displayImage(newsItem.token, userPic, roundedImageOptions);
		userPic.setOnClickListener(new UserProfileClickListener(this, newsItem));

		// Comments are fetched only when the item carries a comments source.
		if (newsItem.source != null){
			
			// Arguments: item id, comments source, the adapter the task fills, and the item type.
			new CommentsLoadTask(this, (byte) 0).execute(newsItem.newsType, newsItem.source, adapter, newsItem.commentsJson);
		}

		// Scans the title for tags and makes them clickable. "#" runs to the next space or the
		// end. "@" also stops at "#" or "@". Example: "hi #cat @bob" gets spans [3,7) "#cat" and
		// [8,12) "@bob".
		if (newsItem.title != null){

			// len > 2 also means the title was set into the view first, so title index i equals
			// shown-text index i.
			int len = newsItem.title.length();
			// Spans the shown text, so a description appended above stays after the title.
			final SpannableString titleSpans = new SpannableString(textTitle.getText());

			// Any exception ends the scan; spans set before it stay, since titleSpans is applied
			// below either way.
			try{

				if (len > 2){
					char[] titleChars = newsItem.title.toCharArray();
					for (int i = 0; i < len; i++){

						// After a '#' tag, the for loop's own i++ moves past the space that ended
						// it.
						if (titleChars[i] == '#'){
							int indexStart = i;
							do  {
								i++;
							}

							while (i <= len - 1 && titleChars[i] != ' ');
							// indexEnd is exclusive: it is the space that stopped the loop, or
							// len.
							int indexEnd = i;

							TagRange tagRange = new TagRange();
							tagRange.start = indexStart;
							tagRange.end = indexEnd;
							tagRange.tagSpan = new HashtagSearchClickListener(this);
							// The tag text keeps its leading '#', e.g. "#cat".
							tagRange.tagSpan.setTag(newsItem.title.substring(indexStart, indexEnd));
							titleSpans.setSpan(tagRange.tagSpan, tagRange.start, tagRange.end, 0);

						}

						if (titleChars[i] == '@'){
							int indexStart = i;
							do {
								i++;
							}

							while (i <= len - 1 && titleChars[i] != ' ' && titleChars[i] != '#' && titleChars[i] != '@');
							// Exclusive end: the space, '#', '@' or len that stopped the loop.
							int indexEnd = i;

							TagRange tagRange = new TagRange();
							tagRange.start = indexStart;
							tagRange.end = indexEnd;
							tagRange.tagSpan = new MentionClickListener(this);
							tagRange.tagSpan.setTag(newsItem.title.substring(indexStart, indexEnd));
							titleSpans.setSpan(tagRange.tagSpan, tagRange.start, tagRange.end, 0);
							// The next round starts on the '#' or '@' that ended the mention.
							i--;

						}

					}
				}
			}
			catch (Exception e){

			}
			// SPANNABLE together with LinkMovementMethod makes the click spans respond to taps.
			textTitle.setText(titleSpans, TextView.BufferType.SPANNABLE);
			textTitle.setMovementMethod(LinkMovementMethod.getInstance());
		}
		// Linkify is applied to the content view only; the title keeps just its tag spans.
		Linkify.addLinks(textContent, Linkify.ALL);
	}

	/** Re-arms paging once a load has appended rows. */
	void resumePaging() {
		loadingMore = false;
	}

	/**
	 * Empty: taps on comment rows do nothing, and the header and footer rely on their own button
	 * listeners.
	 */
	@Override
	public void onListItemClick(ListView listView, View itemView, int position, long id) {}


	/**
	 * unixTime is epoch seconds as a string. Each unit is whole-number divided, and a boundary
	 * needs strictly more than the limit. For example, 7200 s -> 120 min -> "2 <hours>", while
	 * exactly 60 s stays "60 <seconds>". Non-numeric input returns "".
	 */
	private static String formatTimeAgo(String unixTime){
		String timeAgo = "";
		try{		
			// Seconds are scaled to milliseconds to compare with currentTimeMillis, and the
			// difference is brought back to whole seconds.
			Long unixTimeL = Long.valueOf(unixTime) * 1000;
			Long timeAgoL = (System.currentTimeMillis() - unixTimeL) / 1000; //seconds


			// A time in the future gives a negative count, which falls to the seconds branch, e.g.
			// "-5 <seconds>".
			if (timeAgoL > 60){
				timeAgoL = timeAgoL / 60; //minutes

				if(timeAgoL > 60){
					timeAgoL = timeAgoL / 60;//hours
					// Example: 24 hours stays "24 <hours>", 25 hours gives "1 <day>" and 48 hours
					// gives "2 <days>".
					if (timeAgoL > 24){
						timeAgoL = timeAgoL / 24;//days
						// Singular labels are used only for exactly 1.
						if (timeAgoL == 1){
							timeAgo = timeAgoL.toString()+" "+newsCursorReadingFragment.dayLabel;
						}
						else {
							timeAgo = timeAgoL.toString()+" "+newsCursorReadingFragment.daysLabel;
						}
					}
					else {
						if(timeAgoL == 1)
							timeAgo = timeAgoL.toString()+" "+newsCursorReadingFragment.hourLabel;
						else
							timeAgo = timeAgoL.toString()+" "+newsCursorReadingFragment.hoursLabel;
					}
				}
				else{
					if (timeAgoL == 1)
						timeAgo = timeAgoL.toString()+" "+newsCursorReadingFragment.minuteLabel;
					else 
						timeAgo = timeAgoL.toString()+" "+newsCursorReadingFragment.minutesLabel;
				}

			}
			else{
				timeAgo = timeAgoL.toString()+" "+newsCursorReadingFragment.secondsLabel;
			}

			try{
				// For "de", "pt" and "fr" the ago label goes before the amount; otherwise it goes
				// after.
				if (newsCursorReadingFragment.language.equals("de") || newsCursorReadingFragment.language.equals("pt") || newsCursorReadingFragment.language.equals("fr")){
					timeAgo = newsCursorReadingFragment.agoLabel +" "+timeAgo;
				}
				else{
					timeAgo = timeAgo +" "+newsCursorReadingFragment.agoLabel;
				}
			}
			catch (Exception e){
				// Reached when language is null; the default order, with the label after the
				// amount, is used.
				timeAgo = timeAgo +" "+newsCursorReadingFragment.agoLabel;
			}

		}
		catch (Exception e){}
		// A null unixTime also throws in Long.valueOf, so the empty string is returned.
		return timeAgo;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Paging is off while nextOffset is null.
		if (nextOffset == null)
			return;

		// Only continue with a total item count of at least 50
		if (totalItemCount < 50)
			return;

		// During a load, one less item counts toward the end check, so the trigger does not fire
		// again.
		if (loadingMore)
			totalItemCount = totalItemCount-1;

		// Check if it's time to load more
		boolean loadMore = totalItemCount > 0 && (totalItemCount - visibleItemCount)== firstVisibleItem;
		// Example: 60 rows, 8 visible and first visible 52 give 60 - 8 == 52, so a load starts;
		// with a load already running, the total counts as 59.
		if (!loadingMore && loadMore) {
			// Set loading more
			
			try{
				// Set before the load starts, so further scroll events skip this block until
				// resumePaging.
				loadingMore = true;
				waitDialog = new Dialog(getActivity(), R.style.PauseDialog);
				showWaitDialog();
				// NewsLoadTask gets the id, the offset as text and the adapter to append to; the
				// offset then advances by 53 at once, e.g. 53 to 106, however many rows arrive.
				new NewsLoadTask(this, (byte) 0).execute(newsId, nextOffset.toString(), adapter);

				// Increase offset
				nextOffset = nextOffset+53;
			}
			catch (Exception e){
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}
}
