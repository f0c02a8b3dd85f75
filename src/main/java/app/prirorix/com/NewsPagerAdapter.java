/*
 * Supplies one NewsItemFragment per pager page, built on demand from the page index, the three
 * mode flags and the shared item list.
 */
package app.prirorix.com;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import app.prirorix.com.model.NewsItem;

import java.util.List;

/**
 * PagerAdapter supplying one {@link NewsItemFragment} per page.
 *
 */
public final class NewsPagerAdapter extends FragmentStatePagerAdapter {
    boolean hasNotifications;
    boolean isUserExplorerMode;
    boolean isSearchMode;
    List<NewsItem> items;

    public NewsPagerAdapter(final FragmentManager fragmentManager, final boolean isNotification, final boolean isUserExplorer, final boolean isSearch, final List<NewsItem> newitems) {
        super(fragmentManager);
        hasNotifications = isNotification;
        isUserExplorerMode = isUserExplorer;
        isSearchMode = isSearch;
        items = newitems;
    }

    @Override
    public int getCount() {
        // Notification mode always has one page. Otherwise user explorer mode, then search mode,
        // then the default take their page count from NewsReadingFragment, in that order of
        // priority when several flags are set.
        return hasNotifications ? 1 : ( isUserExplorerMode ? NewsReadingFragment.userExplorerCount  : ( isSearchMode ? NewsReadingFragment.searchCount : NewsReadingFragment.storyCount ));
    }

    @Override
    public Fragment getItem(final int position) {
        // Each call builds a new fragment and also resets NewsItemFragment's static item list to
        // this adapter's list.
        return NewsItemFragment.newInstance(position, hasNotifications, isUserExplorerMode, isSearchMode, items);
    }

}
