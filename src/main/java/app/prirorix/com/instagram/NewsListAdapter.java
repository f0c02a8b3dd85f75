/*
 * List adapter that renders NewsItem entries into rows of one fixed layout, loading post images
 * and round avatars with Universal Image Loader. The constructor reads display preferences once
 * and builds the two image option sets. getView recycles rows through NewsViewHolder and binds the
 * text, counts, avatar and picture for each position. Avatar taps go to ProfileOpenListener, which
 * calls back into launchWithTransition to start the profile screen with a transition chosen by API
 * level. The adapter reads its own items reference, which addItems and replaceItems change.
 */
package app.prirorix.com.instagram;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Build;
import android.transition.Slide;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.prirorix.com.SettingsStore;
import app.prirorix.com.model.NewsItem;
import app.fastphotosforfacebook.com.R;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.util.ArrayList;
import java.util.List;

public final class NewsListAdapter extends ArrayAdapter {
    /**
     * Set only when storiesBackground is on. The default -1 is opaque white as an ARGB int.
     */
    private int backgroundColor;
    DisplayImageOptions avatarOptions;
    private Context context;
    DisplayImageOptions imageOptions;
    ImageLoader imageLoader = ImageLoader.getInstance();
    private LayoutInflater inflater;
    private List<NewsItem> items = new ArrayList();
    /**
     * The constructor always sets this to one layout. The layout argument only goes to the
     * superclass.
     */
    private int layoutRes = 0;
    /**
     * When true, avatars are hidden and no avatar image is requested.
     */
    private boolean performance;
    private java.lang.Boolean storiesBackground;
    private int font = 0;

    public NewsListAdapter(Context context, int layout, List<NewsItem> items) {
        super(context, layout, items);
        this.context = context;
        this.items = items;
        SharedPreferences settings = new SettingsStore(context, context.getSharedPreferences("ff", Context.MODE_PRIVATE));
        // Boxed and unboxed at each use. It is never null after construction.
        this.storiesBackground = Boolean.valueOf(settings.getBoolean("storiesbackground", false));
        if (this.storiesBackground.booleanValue()) {
            this.backgroundColor = settings.getInt("bkgcolorstories", -1);
        }
        this.performance = settings.getBoolean("performance", false);
        this.font = settings.getInt("font", 1);
        this.layoutRes = R.layout.news_listitem_black_profile;
        this.inflater = LayoutInflater.from(context);
        // Post images are cached in memory and on disk and rotated per EXIF data. They are decoded
        // as RGB_565 (2 bytes per pixel instead of 4), with a blank drawable while loading, for
        // empty URIs and on failure.
        this.imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).showImageOnLoading(R.drawable.blank).showImageForEmptyUri(R.drawable.blank).showImageOnFail(R.drawable.blank).build();
        // Avatars use transparent placeholders and corners rounded with radius 90. Caching and
        // decoding match the post images.
        this.avatarOptions = new DisplayImageOptions.Builder().showImageOnLoading(android.R.color.transparent).showImageForEmptyUri(android.R.color.transparent).showImageOnFail(android.R.color.transparent).displayer(new RoundedBitmapDisplayer(90)).cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
    }

    @Override
    public final int getCount() {
        // Counts this.items rather than the superclass list, so the count follows replaceItems.
        return this.items.size();
    }

    private NewsItem getItemAt(int position) {
        return this.items.get(position);
    }

    public final void addItems(List<NewsItem> newItems) {
        // Appends to the list passed to the constructor unless replaceItems has run, so the
        // superclass sees the new entries too. Calling notifyDataSetChanged is left to the caller.
        this.items.addAll(newItems);
    }

    public final void replaceItems(List<NewsItem> newItems) {
        // Copies newItems, so later changes to the caller's list don't show up. From here on,
        // getCount and getView read the copy while ArrayAdapter keeps its original list.
        this.items = new ArrayList(newItems);
    }

    @Override
    public final View getView(int position, View contentView, ViewGroup viewGroup) {
        View v;
        NewsViewHolder holder;
        NewsItem item = getItemAt(position);
        if (contentView == null) {
            // Inflating with a null parent ignores the layout root's LayoutParams. The row falls
            // back to the list's defaults.
            v = this.inflater.inflate(this.layoutRes, null);
            holder = new NewsViewHolder();
            holder.imageView = (ImageView) v.findViewById(R.id.webView1);
            holder.whoView = (TextView) v.findViewById(R.id.who);
            holder.titleView = (TextView) v.findViewById(R.id.title);
            holder.timeView = (TextView) v.findViewById(R.id.time);
            holder.commentsView = (TextView) v.findViewById(R.id.ncomments);
            holder.likesView = (TextView) v.findViewById(R.id.nlikes);
            holder.profileImageView = (ImageView) v.findViewById(R.id.profileimg);
            holder.suView = v.findViewById(R.id.su);
            v.setTag(holder);
        } else {
            v = contentView;
            holder = (NewsViewHolder) contentView.getTag();
        }
        // The flag is fixed at construction, so every row gets the same color and recycled rows
        // need no reset.
        if (this.storiesBackground.booleanValue()) {
            v.setBackgroundColor(this.backgroundColor);
        }
        holder.whoView.setText(item.userFullName);
        holder.titleView.setText(item.caption);
        // Rows are recycled, so visibility is set in both branches. Otherwise a time view hidden
        // for an earlier item would stay hidden.
        if (item.timeAgo != null) {
            holder.timeView.setText(item.timeAgo);
            holder.timeView.setVisibility(View.VISIBLE);
        } else {
            holder.timeView.setVisibility(View.GONE);
        }
        if (item.likesCount != null) {
            holder.likesView.setText(item.likesCount.toString());
        } else {
            holder.likesView.setText("0");
        }
        if (item.commentsCount != null) {
            holder.commentsView.setText(item.commentsCount.toString());
        } else {
            holder.commentsView.setText("0");
        }
        if (!this.performance) {
            // In performance mode the avatar is INVISIBLE rather than GONE. It keeps its space so
            // every row has the same layout, and no image is requested.
            holder.profileImageView.setVisibility(View.VISIBLE);
            // Passing false tells the loader not to check the view's measured size when choosing
            // the decode size.
            ImageViewAware avatarAware = new ImageViewAware(holder.profileImageView, false);
            imageLoader.displayImage(item.profilePicture, avatarAware, avatarOptions);
            // A new listener on each bind captures this row's item, so a recycled row opens the
            // current item's profile.
            holder.profileImageView.setOnClickListener(new ProfileOpenListener(this, item));
        } else {
            holder.profileImageView.setVisibility(View.INVISIBLE);
        }
        // URLs shorter than two characters, including "", count as no picture and hide the image
        // view.
        if (item.imageUrl == null || item.imageUrl.length() < 2) {
            holder.imageView.setVisibility(View.GONE);
        } else {
            holder.imageView.setVisibility(View.VISIBLE);
            ImageViewAware imageAware = new ImageViewAware(holder.imageView, false);
            // A new FadeInImageListener is created on each bind, but they share one static URL
            // list, so only the first load of a URL fades in.
            imageLoader.displayImage(item.imageUrl, imageAware, imageOptions, new FadeInImageListener());
        }
        return v;
    }

    @Override
    public final Object getItem(int position) {
        return getItemAt(position);
    }

    /**
     * On API 21+ this sets a Slide exit transition on the window. Below that it applies the custom
     * in/out animations, which take effect only when called right after startActivity, as
     * launchWithTransition does.
     */
    private void applyExitTransition() {
        if (Build.VERSION.SDK_INT >= 21) {
            ((Activity) this.context).getWindow().setExitTransition(new Slide());
        } else {
            ((Activity) this.context).overridePendingTransition( R.anim.indialogz, R.anim.outdialogz);
        }
    }

    /**
     * The context must be an Activity, or each cast throws. With a view, that view becomes the
     * shared element named "robot", which the started screen must use to animate. Without one, a
     * plain scene transition runs plus the slide exit. Before API 21 there are no activity
     * options, only the pending-transition animation.
     */
    public final void launchWithTransition(Intent intent, View socialview) {
        if (Build.VERSION.SDK_INT >= 21) {
            if (socialview != null) {
                ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation((Activity) this.context, socialview, "robot");
                ((Activity) this.context).startActivity(intent, options.toBundle());
            } else {
                ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation((Activity) this.context);
                ((Activity) this.context).startActivity(intent, options.toBundle());
                applyExitTransition();
            }
        } else {
            ((Activity) this.context).startActivity(intent);
            applyExitTransition();
        }
    }
}
