package app.prirorix.com.instagram;

import android.view.View;

final class MainClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Starts authorization; the result goes to the activity's authListener.
        this.activity.authorizer.authorize(this.activity.authListener);
    }
}
