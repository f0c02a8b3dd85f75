/*
 * Turns one page of a JSON media feed into NewsItem objects and keeps the pagination URL for the
 * next page. The constructor captures the JSON, localized time-unit labels, the device language
 * and a preference. parse() then walks the "data" array once, filling each NewsItem from the
 * entry's type, tags, comments, likes, image, optional video, caption and user, and appends it to
 * the list that getItems() returns. formatTimeAgo builds a relative time string for each entry.
 * parse() must run before getItems() or getNextUrl() return anything; a second call appends the
 * same entries again.
 */
package app.prirorix.com.instagram;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import app.prirorix.com.SettingsStore;
import app.prirorix.com.model.NewsItem;
import app.fastphotosforfacebook.com.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class InstagramFeedParser {
    private boolean performance;
    private String json;
    private String cursor = null;
    private java.lang.Long createdAt;
    /**
     * Language code of the default locale. formatTimeAgo puts the "ago" label first for de, pt and
     * fr.
     */
    private String language;
    /**
     * Unit words are loaded once in the constructor, so formatting each entry needs no Context.
     */
    private String agoLabel, secondsLabel, minuteLabel, minutesLabel, hourLabel, hoursLabel, dayLabel, daysLabel, atLabel, withLabel, inLabel;
    /**
     * Accumulates across parse calls. getItems returns this same list, not a copy.
     */
    private List<NewsItem> items = new ArrayList();
    /**
     * Null until a parse reads pagination.next_url. It stays null when that key or the pagination
     * object is absent.
     */
    private String nextUrl;
    private final HashMap<String, String> cache = new HashMap();

    /**
     * Every string resource is read here and the Context is not kept, so it only needs to be valid
     * during construction.
     */
    public InstagramFeedParser(String json, Context context) {
        this.json = json;
        secondsLabel = context.getString(R.string.seconds);
        minuteLabel = context.getString(R.string.minute);
        minutesLabel = context.getString(R.string.minutes);
        hourLabel = context.getString(R.string.hour);
        hoursLabel = context.getString(R.string.hours);
        dayLabel = context.getString(R.string.day);
        daysLabel = context.getString(R.string.days);
        agoLabel = context.getString(R.string.ago);
        this.atLabel = context.getString(R.string.at);
        this.inLabel = context.getString(R.string.in);
        this.withLabel = context.getString(R.string.with);
        this.createdAt = Long.valueOf(System.currentTimeMillis());
        this.language = Locale.getDefault().getLanguage();
        // Reads the private "ff" preferences through SettingsStore and takes only the
        // "performance" flag.
        SharedPreferences preferences = new SettingsStore(context, context.getSharedPreferences("ff", Context.MODE_PRIVATE));
        this.performance = preferences.getBoolean("performance", false);
    }

    public final List<NewsItem> getItems() {
        return this.items;
    }

    /**
     * Returns false if the JSON is malformed or any entry throws. Entries added before the failure
     * stay in the list.
     */
    public final boolean parse() {
        return this.parseJson(this.json);
    }

    public final String getNextUrl() {
        return this.nextUrl;
    }

    private boolean parseJson(String data) {
        boolean success;
        try {
            success = true;
            JSONObject jf = new JSONObject(data);
            // getJSONArray throws when "data" is missing or is not an array, so the parse ends in
            // the JSONException branch and returns false.
            JSONArray array = jf.getJSONArray("data");
            if (array != null) {
                int i = 0;
                while (i < array.length()) {
                    JSONObject object = array.getJSONObject(i);
                    NewsItem item = new NewsItem();
                    item.fromInstagram = true;
                    item.sourceType = 0;
                    // Entries without a "type" count as images. Any other value, such as "video",
                    // takes the video branch below.
                    boolean isImage = object.optString("type", "image").equals("image");
                    item.type = item.fromId = object.optString("type", "image");
                    JSONArray jArray = object.optJSONArray("tags");
                    if (jArray != null) {
                        // Flattens the array's JSON text into a comma list by stripping quotes and
                        // brackets, so ["a","b"] becomes a,b. Quotes or brackets inside a tag are
                        // stripped as well.
                        item.tags = jArray.toString().replace("\"", "").replace("[", "").replace("]", "");
                    } else {
                        item.tags = "";
                    }
                    JSONObject jo = object.optJSONObject("comments");
                    if (jo != null) {
                        // The whole comments object, serialized, goes into all three fields.
                        item.commentsJson = item.source = item.comments = jo.toString();
                        // A missing count becomes 0. A non-numeric count makes Integer.valueOf
                        // throw NumberFormatException, and the outer catch turns that into a false
                        // result for the whole parse.
                        item.commentsCount = item.shareCount = item.commentCount = Integer.valueOf(jo.optString("count", "0"));
                        item.commentsCountText = jo.optString("count", "0");
                    } else {
                        item.commentsCount = item.shareCount = item.commentCount = 0;
                    }
                    jo = object.optJSONObject("likes");
                    if (jo != null) {
                        // Without a likes object, both like fields are left unset here. The
                        // adapter shows "0" for a null likesCount.
                        item.likesCount = item.likeCount = Integer.valueOf(jo.optString("count", "0"));
                        item.likesCountText = jo.optString("count", "0");
                    }
                    // created_time is read as Unix seconds. formatTimeAgo returns "" when it is
                    // missing or not a number.
                    item.timeAgo = item.lowResUrl = this.formatTimeAgo(object.optString("created_time", "").toString());
                    item.userLikes = object.optString("link", "").toString();
                    jo = object.optJSONObject("images");
                    if (jo != null) {
                        // The images object must contain standard_resolution. Without it the
                        // chained call throws and parse returns false.
                        item.imageUrl = item.videoUrl = jo.optJSONObject("standard_resolution").optString("url", "");
                    }
                    if (!isImage) {
                        jo = object.optJSONObject("videos");
                        if (jo != null) {
                            // For a non-image entry, the link is replaced by the video URL.
                            item.userLikes = jo.optJSONObject("standard_resolution").optString("url", "");
                        }
                    }
                    jo = object.optJSONObject("caption");
                    if (jo != null) {
                        item.caption = item.title = item.desc = jo.optString("text", "");
                    }
                    jo = object.optJSONObject("user");
                    if (jo != null) {
                        item.userFullName = item.link = jo.optString("full_name", "");
                        item.userId = item.picUrl = jo.optString("id", "");
                        item.profilePicture = item.token = jo.optString("profile_picture", "");
                    }
                    // Kept as the string "true" or "false", defaulting to "false".
                    item.userHasLiked = item.fromAvatar = object.optString("user_has_liked", "false");
                    item.id = item.newsType = object.optString("id", "0");
                    this.items.add(item);
                    i++;
                }
                try {
                    // A missing pagination object throws only inside this inner try. It leaves
                    // nextUrl null, and the page still counts as parsed.
                    this.nextUrl = jf.getJSONObject("pagination").optString("next_url", null);
                } catch (Exception e) {
                    this.nextUrl = null;
                }
            }
        } catch (JSONException e) {
            Log.e("newsInstaParser", new StringBuilder("Error parsing data ").append(e.toString()).toString());
            success = false;
        } catch (Exception e) {
            // Catches runtime errors such as NumberFormatException or a NullPointerException from
            // a chained nested lookup, then logs and fails like the JSON branch.
            Log.e("newsInstaParser", new StringBuilder("Error parsing data ").append(e.toString()).toString());
            success = false;
        }
        return success;
    }

    /**
     * Returns "" on any failure, such as a non-numeric timestamp. The thresholds use strict >, so
     * exactly 60 s stays in seconds and exactly 24 h reads as hours.
     */
    private String formatTimeAgo(String createdAt) {
        String strTime = "";
        try {
            Long createdAtMillis = Long.valueOf(createdAt).longValue();
            // Converts seconds to milliseconds, subtracts from now, then truncates back to whole
            // seconds. For example, a post 3,700 s old gives minutes 61 and hours 1, so the result
            // reads "1 " plus hourLabel.
            Long ago = Long.valueOf(System.currentTimeMillis() - (createdAtMillis * 1000)) / 1000;
            Long minutes;
            if (ago > 60) {
                minutes = ago / 60;
                Long hours;
                if (minutes > 60) {
                    hours = minutes / 60;
                    Long days;
                    if (hours > 24) {
                        // Example: 90,000 s gives minutes 1,500 and hours 25, which is over 24, so
                        // days 1 and the singular dayLabel.
                        days = hours / 24;
                        if (days == 1) {
                            strTime = new StringBuilder(String.valueOf(days.toString())).append(" ").append(this.dayLabel).toString();
                        } else {
                            strTime = new StringBuilder(String.valueOf(days.toString())).append(" ").append(this.daysLabel).toString();
                        }
                    } else if (hours.longValue() == 1) {
                        strTime = new StringBuilder(String.valueOf(hours.toString())).append(" ").append(this.hourLabel).toString();
                    } else {
                        strTime = new StringBuilder(String.valueOf(hours.toString())).append(" ").append(this.hoursLabel).toString();
                    }
                } else if (minutes.longValue() == 1) {
                    strTime = new StringBuilder(String.valueOf(minutes.toString())).append(" ").append(this.minuteLabel).toString();
                } else {
                    strTime = new StringBuilder(String.valueOf(minutes.toString())).append(" ").append(this.minutesLabel).toString();
                }
            } else {
                // A timestamp in the future gives a negative age, which is shown as its absolute
                // value in seconds, so -30 reads as 30 seconds. This holds even for large gaps,
                // because they never pass the > 60 test.
                minutes = ago.longValue() < 0 ? Long.valueOf(ago.longValue() * -1) : ago;
                strTime = new StringBuilder(String.valueOf(minutes.toString())).append(" ").append(this.secondsLabel).toString();
            }
            try {
                // For these languages the label leads, as agoLabel + " 5 " + minutesLabel. For all
                // others it trails.
                if (this.language.equals("de") || this.language.equals("pt") || this.language.equals("fr")) {
                    strTime = new StringBuilder(String.valueOf(this.agoLabel)).append(" ").append(strTime).toString();
                } else {
                    strTime = new StringBuilder(String.valueOf(strTime)).append(" ").append(this.agoLabel).toString();
                }
            } catch (Exception e) {
                strTime = new StringBuilder(String.valueOf(strTime)).append(" ").append(this.agoLabel).toString();
            }
        } catch (Exception ex) {
        }
        return strTime;
    }
}
