/*
 * On a tap, opens the profile screen for a news item through the fragment's
 * startActivityWithTransition with the tapped view. It passes the item's picUrl field as the
 * "userID" extra and "user" as the category. Any exception, such as a detached fragment with no
 * activity, is swallowed.
 */
package app.prirorix.com;

import android.content.Intent;
import android.view.View;

import app.prirorix.com.model.NewsItem;
import app.prirorix.com.instagram.ProfileActivity;

final class UserProfileClickListener implements View.OnClickListener {
    final NewsReadingPageFragment fragment;
    private final NewsItem item;

    UserProfileClickListener(NewsReadingPageFragment newsReadingFragment, NewsItem newsItem) {
        this.fragment = newsReadingFragment;
        this.item = newsItem;
    }

    @Override
    public final void onClick(View v) {
        try {
            Intent intent = new Intent(fragment.getActivity(), ProfileActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("userID", item.picUrl);
            intent.putExtra("category", "user");
            fragment.startActivityWithTransition(intent, v);
        } catch (Exception e) {
        }
    }
}
