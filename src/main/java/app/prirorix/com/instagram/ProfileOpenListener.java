/*
 * Avatar click handler that opens ProfileActivity for one NewsItem's user. It passes the user id,
 * the category "user" and, when present, the name and post image URL. It starts the screen through
 * the adapter so the tapped avatar becomes the shared element.
 */
package app.prirorix.com.instagram;

import android.content.Intent;
import android.view.View;

import app.prirorix.com.model.NewsItem;

final class ProfileOpenListener implements View.OnClickListener {
    final NewsListAdapter adapter;
    private final NewsItem item;

    ProfileOpenListener(NewsListAdapter adapter, NewsItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        try {
            Intent intent = new Intent(v.getContext(), ProfileActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("userID", this.item.userId);
            intent.putExtra("category", "user");
            if (this.item.userFullName != null) {
                intent.putExtra("userName", this.item.userFullName);
            }
            if (this.item.imageUrl != null) {
                intent.putExtra("picture", this.item.imageUrl);
            }
            // Any exception, such as from a context that is not an Activity, is dropped and the
            // tap does nothing.
            this.adapter.launchWithTransition(intent, v);
        } catch (Exception e) {
        }
    }
}
