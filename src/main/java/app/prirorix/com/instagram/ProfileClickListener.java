/*
 * Opens the profile screen for a post's author when the name is tapped, sending the same extras as
 * the avatar tap.
 */
package app.prirorix.com.instagram;

import android.content.Intent;
import android.view.View;

import app.prirorix.com.model.NewsItem;

final class ProfileClickListener implements View.OnClickListener {
    final NewsItemListFragment fragment;
    private final NewsItem post;

    ProfileClickListener(NewsItemListFragment fragment, NewsItem post) {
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
            // Unlike the avatar tap, this starts the activity directly with no scene transition.
            // Exceptions are caught and ignored.
            this.fragment.getActivity().startActivity(i);
        }catch (Exception e) {

        }
    }
}
