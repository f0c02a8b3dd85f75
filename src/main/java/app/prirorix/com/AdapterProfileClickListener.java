/*
 * Opens the profile screen of a post author when their avatar is tapped, passing the id and name
 * captured when the row was bound and the category "user". The launch goes through the adapter's
 * context, which must be an Activity. From API 21 a tapped view becomes a shared element under the
 * transition name "robot". Without a view, or below API 21, the adapter's applyTransition adds its
 * exit animation after the start. Any failure, such as a context that is not an Activity, is
 * swallowed.
 */
package app.prirorix.com;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import app.prirorix.com.instagram.ProfileActivity;

final class AdapterProfileClickListener implements View.OnClickListener {
    final NewsCursorAdapter adapter;
    private final String userId;
    private final String userName;

    AdapterProfileClickListener(NewsCursorAdapter newsCursorAdapter, String userId, String userName) {
        this.adapter = newsCursorAdapter;
        this.userId = userId;
        this.userName = userName;
    }

    @Override
    public final void onClick(View v) {
        try {
            Intent intent = new Intent(v.getContext(), ProfileActivity.class);
            // The flag lets the start work from the adapter's stored context as well as from the
            // activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("userID", this.userId);
            intent.putExtra("userName", this.userName);
            intent.putExtra("category", "user");
            NewsCursorAdapter newscursoradapter = this.adapter;
            if (Build.VERSION.SDK_INT >= 21) {
                ActivityOptions options;
                if (v != null) {
                    options = ActivityOptions.makeSceneTransitionAnimation((Activity) newscursoradapter.context, v, "robot");
                    ((Activity) newscursoradapter.context).startActivity(intent, options.toBundle());
                } else {
                    options = ActivityOptions.makeSceneTransitionAnimation((Activity) newscursoradapter.context);
                    ((Activity) newscursoradapter.context).startActivity(intent, options.toBundle());
                    // No shared element exists here, so the adapter supplies the exit transition
                    // instead.
                    newscursoradapter.applyTransition();
                }
            } else {
                ((Activity) newscursoradapter.context).startActivity(intent);
                newscursoradapter.applyTransition();
            }
        } catch (Exception e) {
        }
    }
}
