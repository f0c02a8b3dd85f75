package app.prirorix.com;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import app.prirorix.com.instagram.ProfileActivity;

/**
 * Opens ProfileActivity for a row's author. The adapter's context must be an Activity, and any
 * failure leaves the click without effect.
 */
final class AdapterProfileClickListener implements View.OnClickListener {
    final NewsCursorAdapter adapter;
    private final String userId;
    private final String userName;

    AdapterProfileClickListener(NewsCursorAdapter newsCursorAdapter, String titleId, String whoName) {
        this.adapter = newsCursorAdapter;
        this.userId = titleId;
        this.userName = whoName;
    }

    @Override
    public final void onClick(View v) {
        try {
            Intent it2 = new Intent(v.getContext(), ProfileActivity.class);
            it2.addFlags(268435456);
            it2.putExtra("userID", this.userId);
            it2.putExtra("userName", this.userName);
            it2.putExtra("category", "user");
            NewsCursorAdapter newscursoradapter = this.adapter;
            if (Build.VERSION.SDK_INT >= 21) {
                ActivityOptions options;
                // With a view, that view is the shared element named "robot". Without one, only
                // the window transition runs, followed by applyTransition.
                if (v != null) {
                    options = ActivityOptions.makeSceneTransitionAnimation((Activity) newscursoradapter.context, v, "robot");
                    ((Activity) newscursoradapter.context).startActivity(it2, options.toBundle());
                } else {
                    options = ActivityOptions.makeSceneTransitionAnimation((Activity) newscursoradapter.context);
                    ((Activity) newscursoradapter.context).startActivity(it2, options.toBundle());
                    newscursoradapter.applyTransition();
                }
            } else {
                ((Activity) newscursoradapter.context).startActivity(it2);
                newscursoradapter.applyTransition();
            }
        } catch (Exception e) {
        }
    }
}
