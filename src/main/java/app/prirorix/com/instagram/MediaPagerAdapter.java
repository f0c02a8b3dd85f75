/*
 * Pager adapter whose page count comes from static counters on NewsInstagramReadingFragment and
 * whose pages are new NewsItemListFragment instances. getCount checks singleTab first, which gives
 * one page. It then checks showLikes for likesPageCount, then showComments for commentsPageCount,
 * and otherwise uses pageCount. When both flags are set, likes win. singleTab starts false and the
 * constructor does not set it.
 */
package app.prirorix.com.instagram;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import app.prirorix.com.model.NewsItem;

import java.util.List;

public final class MediaPagerAdapter extends FragmentStatePagerAdapter {
    boolean singleTab=false;
    boolean showComments=false;
    boolean showLikes=false;

    List<NewsItem> items;

    public MediaPagerAdapter(FragmentManager fm, boolean showLikes, boolean showComments,List<NewsItem> items) {
        super(fm);
        this.showLikes = showLikes;
        this.showComments=showComments;
        this.items = items;
    }

    @Override
    public int getCount() {
        if(!singleTab) {
            if (showLikes) {
                return NewsInstagramReadingFragment.likesPageCount;
            }if (showComments) {
                return NewsInstagramReadingFragment.commentsPageCount;
            }
            else
                return NewsInstagramReadingFragment.pageCount;
        }
        else{
            return 1;
        }
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is built on every call; FragmentStatePagerAdapter hands any saved state
        // of a recreated page to that new instance.
        return  NewsItemListFragment.newInstance(position, singleTab, showLikes,showComments,items);
    }
}
