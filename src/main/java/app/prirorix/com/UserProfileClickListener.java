package app.prirorix.com;

import android.content.Intent;
import android.view.View;

import app.prirorix.com.model.NewsItem;
import app.prirorix.com.instagram.ProfileActivity;

/**
 * Opens ProfileActivity for the news item's author. Any failure is swallowed, so the click then
 * does nothing.
 */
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
            Intent it2 = new Intent(fragment.getActivity(), ProfileActivity.class);
            it2.addFlags(268435456);
            // Only the author id is passed; no userName extra is set here.
            it2.putExtra("userID", item.picUrl);
            it2.putExtra("category", "user");
            fragment.startActivityWithTransition(it2, v);
        } catch (Exception e) {
        }
    }
}
