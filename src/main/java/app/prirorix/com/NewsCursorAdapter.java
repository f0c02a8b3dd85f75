/*
 * Binds rows of the news cursor to list items: photo, author name, a combined title, relative
 * time, like and comment counts, and a round avatar that opens the author's profile. Each row view
 * carries a ViewHolder in its tag, created in newView and reused in bindView. Images load through
 * the shared ImageLoader with memory and disk caching. Time labels, the language and the story
 * background setting are read once in the constructor, so later changes to them need a new
 * adapter. AdapterProfileClickListener calls applyTransition after it launches a profile.
 */
package app.prirorix.com;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.v4.widget.SimpleCursorAdapter;
import android.transition.Slide;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filterable;

import app.fastphotosforfacebook.com.R;

import app.prirorix.com.holder.ViewHolder;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.util.Locale;

public final class NewsCursorAdapter extends SimpleCursorAdapter implements Filterable {
    private String agoLabel;
    private String dayLabel;
    private String daysLabel;
    Context context;
    DisplayImageOptions avatarOptions;
    private String hourLabel;
    private String hoursLabel;
    ImageLoader imageLoader = ImageLoader.getInstance();
    DisplayImageOptions imageOptions;
    private LayoutInflater inflater;
    private int layoutRes;
    private String minuteLabel;
    private String minutesLabel;
    SharedPreferences prefs;
    private String secondsLabel;
    private Boolean storiesBackground;
    private String language;

    public NewsCursorAdapter(Context context, int layout, String[] from, int[] to) {
        // The adapter starts without a cursor; the flag makes it observe content changes of
        // whatever cursor it holds.
        super(context, layout, null, from, to, FLAG_REGISTER_CONTENT_OBSERVER);
        this.inflater = LayoutInflater.from(context);
        // Preferences come from the private "ff" file, wrapped in SettingsStore.
        this.prefs = new SettingsStore(context, context.getSharedPreferences("ff", Context.MODE_PRIVATE));
        this.storiesBackground = Boolean.valueOf(this.prefs.getBoolean("storiesbackground", false));
        this.context = context;
        this.layoutRes = layout;
        this.secondsLabel = context.getString(R.string.seconds);
        this.minuteLabel = context.getString(R.string.minute);
        this.minutesLabel = context.getString(R.string.minutes);
        this.hourLabel = context.getString(R.string.hour);
        this.hoursLabel = context.getString(R.string.hours);
        this.dayLabel = context.getString(R.string.day);
        this.daysLabel = context.getString(R.string.days);
        this.agoLabel = context.getString(R.string.ago);
        this.language = Locale.getDefault().getLanguage();
        // Avatars use transparent placeholders while loading, for empty URLs and on failure, and a
        // corner radius of 90 px makes them round. RGB_565 stores 2 bytes per pixel instead of 4
        // and has no alpha.
        this.avatarOptions = new DisplayImageOptions.Builder().showImageOnLoading(android.R.color.transparent)
                .showImageForEmptyUri(android.R.color.transparent).showImageOnFail(android.R.color.transparent).displayer(new RoundedBitmapDisplayer(90)).cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
        // Feed photos use the same caching and placeholders, and considerExifParams rotates them
        // by their EXIF orientation.
        this.imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).showImageOnLoading(android.R.color.transparent).showImageForEmptyUri(android.R.color.transparent).showImageOnFail(android.R.color.transparent).build();
    }

    @Override
    public final View newView(Context c, Cursor cursor, ViewGroup parent) {
        View view = this.inflater.inflate(this.layoutRes, parent, false);
        if (this.storiesBackground.booleanValue()) {
            // When no colour is stored, -1 gives 0xFFFFFFFF, opaque white.
            view.setBackgroundColor(this.prefs.getInt("bkgcolorstories", -1));
        }
        view.setTag(new ViewHolder(view));
        return view;
    }

    @Override
    public final void bindView(View convertView, Context context, Cursor cursor) {
        ViewHolder holder;
        // newView normally supplies the view, so this branch builds and tags a holder only when
        // none is passed in.
        if (convertView == null) {
            convertView = this.inflater.inflate(this.layoutRes, null);
            if (this.storiesBackground.booleanValue()) {
                convertView.setBackgroundColor(this.prefs.getInt("bkgcolorstories", -1));
            }
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String picUrl = null;
        try {
            picUrl = cursor.getString(cursor.getColumnIndex("picturelrurl"));
            // A null URL or one shorter than 2 characters hides the photo instead of loading it.
            if (picUrl == null || picUrl.length() < 2) {
                holder.pictureView.get().setVisibility(View.GONE);
            } else {
                holder.pictureView.get().setVisibility(View.VISIBLE);
                // The false argument tells the loader not to measure the view's actual size.
                this.imageLoader.displayImage(picUrl, new ImageViewAware(holder.pictureView.get(), false), this.imageOptions);
            }
            String whoName = cursor.getString(cursor.getColumnIndex("fromname"));
            holder.whoView.get().setText(whoName);
            String fulltext = cursor.getString(cursor.getColumnIndex("name"));
            String newsTitle = cursor.getString(cursor.getColumnIndex("text"));
            // The title joins name and text with a newline: name "Hi" and text "Hello" give
            // "Hi\nHello", no name gives "Hello". Text of 2 characters or fewer is left out.
            if (newsTitle != null && newsTitle.length() > 2) {
                if (fulltext == null) {
                    fulltext = "";
                } else if (fulltext.length() > 1) {
                    fulltext = new StringBuilder(String.valueOf(fulltext)).append("\n").toString();
                }
                fulltext = new StringBuilder(String.valueOf(fulltext)).append(newsTitle).toString();
            }
            // A title of 2 characters or fewer stays hidden; for example a name "Hi" with no text
            // is not shown.
            if (fulltext == null || fulltext.length() <= 2) {
                holder.titleView.get().setVisibility(View.GONE);
            } else {
                holder.titleView.get().setText(fulltext);
                holder.titleView.get().setVisibility(View.VISIBLE);
            }
            // ptime is turned into a localized relative time by formatTimeAgo.
            holder.timeView.get().setText(formatTimeAgo(cursor.getString(cursor.getColumnIndex("ptime"))));
   String numLikes = cursor.getString(cursor.getColumnIndex("likes"));
            String numComments = cursor.getString(cursor.getColumnIndex("comments"));
            holder.likesView.get().setText(numLikes);
            holder.commentsView.get().setText(numComments.toString());
            String titleId = cursor.getString(cursor.getColumnIndex("fromid"));
            holder.profileView.get().setVisibility(View.VISIBLE);
            this.imageLoader.displayImage(cursor.getString(cursor.getColumnIndex("profilepic")), new ImageViewAware(holder.profileView.get(), false), this.avatarOptions);
            // A new listener on each bind means a recycled avatar opens the author of the row now
            // shown.
            holder.profileView.get().setOnClickListener(new AdapterProfileClickListener(this, titleId, whoName));
        } catch (Exception exc) {
        }
    }

    /**
     * ptime is a decimal string of Unix seconds, multiplied by 1000 and subtracted from the
     * current time; integer division truncates each unit. For example 90 s gives "1" and the
     * minute label, and 7200 s gives 120 minutes, which becomes "2" and the hours label.
     * Boundaries fall to the lower unit: 60 s stays in seconds, 3600 s reads 60 minutes and 86400
     * s reads 24 hours. 90000 s is 25 hours and becomes 1 day. An unparsable ptime returns "".
     */
    String formatTimeAgo(String ptime) {
        String timeDescription = "";
        try {
            Long elapsedMinutes;
            Long jsonTime = Long.valueOf(Long.valueOf(ptime).longValue() * 1000);
            Long msElapsed = Long.valueOf(System.currentTimeMillis() - jsonTime.longValue());
            Long secondsElapsed = msElapsed / 1000;
            if (secondsElapsed > 60) {
                elapsedMinutes = secondsElapsed / 60;
                if (elapsedMinutes > 60) {
                    Long elapsedHours = elapsedMinutes / 60;
                    if (elapsedHours > 24) {
                        Long elapsedDays = elapsedHours / 24;
                        if (elapsedDays.longValue() == 1) {
                            timeDescription = new StringBuilder(String.valueOf(elapsedDays.toString())).append(" ").append(this.dayLabel).toString();
                        } else {
                            timeDescription = new StringBuilder(String.valueOf(elapsedDays.toString())).append(" ").append(this.daysLabel).toString();
                        }
                    } else if (elapsedHours.longValue() == 1) {
                        timeDescription = new StringBuilder(String.valueOf(elapsedHours.toString())).append(" ").append(this.hourLabel).toString();
                    } else {
                        timeDescription = new StringBuilder(String.valueOf(elapsedHours.toString())).append(" ").append(this.hoursLabel).toString();
                    }
                } else if (elapsedMinutes.longValue() == 1) {
                    timeDescription = new StringBuilder(String.valueOf(elapsedMinutes.toString())).append(" ").append(this.minuteLabel).toString();
                } else {
                    timeDescription = new StringBuilder(String.valueOf(elapsedMinutes.toString())).append(" ").append(this.minutesLabel).toString();
                }
            } else {
                Long elapsedSeconds;
                // A time in the future gives negative seconds, which always land here and are
                // shown as their absolute value; for example -7200 becomes "7200" and the seconds
                // label.
                if (secondsElapsed.longValue() < 0) {
                    elapsedSeconds = Long.valueOf(secondsElapsed.longValue() * -1);
                } else {
                    elapsedSeconds = secondsElapsed;
                }
                timeDescription = new StringBuilder(String.valueOf(elapsedSeconds.toString())).append(" ").append(this.secondsLabel).toString();
            }
            try {
                // For German, Portuguese and French the ago label goes first; every other language
                // puts it after the amount.
                if (this.language.equals("de") || this.language.equals("pt") || this.language.equals("fr")) {
                    timeDescription = String.valueOf(this.agoLabel) + " " + timeDescription;
                } else {
                    timeDescription = new StringBuilder(String.valueOf(timeDescription)).append(" ").append(this.agoLabel).toString();
                }
            } catch (Exception e2) {
                timeDescription = new StringBuilder(String.valueOf(timeDescription)).append(" ").append(this.agoLabel).toString();
            }
        } catch (Exception e) {
        }
        return timeDescription;
    }

    @Override
    public final void unregisterDataSetObserver(DataSetObserver observer) {
        if (observer != null) {
            super.unregisterDataSetObserver(observer);
        }
    }

    /**
     * The context must be an Activity. From Lollipop a Slide becomes its exit transition. Older
     * versions use overridePendingTransition, which only affects an activity start made just
     * before it.
     */
    public final void applyTransition() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ((Activity) this.context).getWindow().setExitTransition(new Slide());
        } else {
            ((Activity) this.context).overridePendingTransition(R.anim.indialogz, R.anim.outdialogz);
        }
    }
}
