/*
 * Opens the profile screen for the author of a feed post when its avatar is tapped. It passes the
 * post's fields as intent extras and animates from the tapped view through the owning fragment.
 */
package app.prirorix.com.instagram;

import android.content.Intent;
import android.view.View;

import app.prirorix.com.model.NewsItem;

final class AvatarClickListener implements View.OnClickListener {
    final NewsItemListFragment fragment;
    private final NewsItem post;

    AvatarClickListener(NewsItemListFragment fragment, NewsItem post) {
        this.fragment = fragment;
        this.post = post;
    }

    @Override
    public final void onClick(View v) {
        try {

            Intent i = new Intent(this.fragment.getActivity(), ProfileActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.putExtra("userID", this.post.picUrl);
            i.putExtra("category", "user");
            i.putExtra("userName", this.post.link);
            i.putExtra("picture", this.post.token);
            // Passing the tapped view makes this a shared-element transition on API 21 and later.
            // Any exception here is caught, and the tap then has no effect.
            this.fragment.startActivityWithTransition(i, v);
        }catch (Exception e) {

        }
    }
}
