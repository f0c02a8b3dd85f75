/*
 * Feeds the reading pager from a cursor handed in at construction. getCount is the cursor's row
 * count, getItem turns row p into a NewsItem for NewsReadingPageFragment.newInstance, and
 * getPageTitle builds titles and caches them in the owning fragment's pageTitles list. getItem
 * also calls the owning fragment's loadMore while its loadingMore flag is set.
 */
package app.prirorix.com;

import android.database.Cursor;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import app.prirorix.com.model.NewsItem;

/**
 * Builds one NewsReadingPageFragment per cursor row. FragmentStatePagerAdapter keeps fragments only
 * for pages near the current one.
 */
public final class NewsCursorPagerAdapter extends FragmentStatePagerAdapter {
    final newsCursorReadingFragment fragment;
    /**
     * Set only in the constructor; null makes getCount 0 and every getItem return null.
     */
    private Cursor cursor;
    private final String[] titles;

    public NewsCursorPagerAdapter(newsCursorReadingFragment newscursorreadingfragment, FragmentManager fm, String[] titles, Cursor cursor) {
        super(fm);
        this.fragment = newscursorreadingfragment;
        this.titles = titles;
        this.cursor = cursor;
    }

    @Override
    public final Fragment getItem(int p) {
        // Stays null when there is no cursor or newInstance throws, and that null is what the
        // pager receives.
        NewsReadingPageFragment fragment = null;
        if (this.cursor != null) {
            // The cursor is shared with getPageTitle, so every read must first move to its own
            // position.
            this.cursor.moveToPosition(p);
            // While loadingMore is set, each page request triggers another loadMore.
            if (this.fragment.loadingMore) {
                this.fragment.loadMore();
            }
            NewsItem newsItem = new NewsItem();
            // Columns go into NewsItem fields of other names, which newInstance then writes under
            // its own bundle keys; e.g. the likes column travels as fromName, then as the "likes"
            // key.
            newsItem.newsType = this.cursor.getString(this.cursor.getColumnIndex("_id"));
            // keep only the part after '#'
            int pos = newsItem.newsType.indexOf('#');
            // Example: "12#34" becomes "34". An id that starts with '#' is kept whole because pos
            // is 0.
            if (pos > 0) {
                newsItem.newsType = newsItem.newsType.substring(pos + 1);
            }
            newsItem.message = this.cursor.getString(this.cursor.getColumnIndex("commentsjson"));
            newsItem.ptime = this.cursor.getString(this.cursor.getColumnIndex("desc"));
            newsItem.fromId = this.cursor.getString(this.cursor.getColumnIndex("type"));
            newsItem.title = this.cursor.getString(this.cursor.getColumnIndex("name"));
            newsItem.picUrl = this.cursor.getString(this.cursor.getColumnIndex("fromid"));
            newsItem.link = this.cursor.getString(this.cursor.getColumnIndex("fromname"));
            newsItem.fromName = this.cursor.getString(this.cursor.getColumnIndex("likes"));
            newsItem.profilePic = this.cursor.getString(this.cursor.getColumnIndex("comments"));
            newsItem.tags = this.cursor.getString(this.cursor.getColumnIndex("shares"));
            newsItem.userLikes = this.cursor.getString(this.cursor.getColumnIndex("link"));
            // The newstype column lands in commentsJson; newInstance sends it as NEWS_TYPE, and it
            // picks the branch below.
            newsItem.commentsJson = this.cursor.getString(this.cursor.getColumnIndex("newstype"));
            try {
                // A null newstype makes equals throw. That, or a failing column read, lands in the
                // fallback below, which treats the row as "F" with only pic.
                if (newsItem.commentsJson.equals("F")) {
                    newsItem.videoUrl = this.cursor.getString(this.cursor.getColumnIndex("pic"));
                } else {
                    // Non-"F" rows also fill the fields that newInstance writes under the
                    // INSTAGRAM_* keys.
                    newsItem.videoUrl = this.cursor.getString(this.cursor.getColumnIndex("pictureurl"));
                    newsItem.timeAgo = this.cursor.getString(this.cursor.getColumnIndex("videourl"));
                    newsItem.fromAvatar = this.cursor.getString(this.cursor.getColumnIndex("userlikes"));
                    newsItem.token = this.cursor.getString(this.cursor.getColumnIndex("profilepic"));
                    newsItem.source = this.cursor.getString(this.cursor.getColumnIndex("commentsjsoninsta"));
                    newsItem.rawJson = this.cursor.getString(this.cursor.getColumnIndex("tags"));
                }
            } catch (Exception e) {
                // Forcing "F" also gives newInstance a non-null value for its commentsJson.equals
                // check, so it skips the INSTAGRAM_* fields.
                newsItem.commentsJson = "F";
                try {
                    newsItem.videoUrl = this.cursor.getString(this.cursor.getColumnIndex("pic"));
                } catch (Exception e2) {
                }
            }
            newsItem.desc = this.cursor.getString(this.cursor.getColumnIndex("text"));
            // lowResUrl carries the raw ptime value; the page formats it into an age.
            newsItem.lowResUrl = this.cursor.getString(this.cursor.getColumnIndex("ptime"));
            try {
                // Any failure while building the page is printed and leaves fragment null.
                fragment = NewsReadingPageFragment.newInstance(newsItem);
            } catch (Exception e3) {
                e3.printStackTrace();
            }
        }
        return fragment;
    }

    @Override
    public final int getCount() {
        return this.cursor == null ? 0 : this.cursor.getCount();
    }

    @Override
    public final CharSequence getPageTitle(int i) {
        // Titles are cached in pageTitles by position. A title is built from fromname, padded with
        // spaces, only when position i is not cached yet.
        if (this.fragment.pageTitles.size() <= i) {
            // add(i, ...) works only when i equals the list's size, so titles must be requested in
            // order from 0; asking first for a later position throws IndexOutOfBoundsException.
            this.cursor.moveToPosition(i);
            this.fragment.pageTitles.add(i, " " + this.cursor.getString(this.cursor.getColumnIndex("fromname")) + " ");
        }
        return this.fragment.pageTitles.get(i);
    }
}
