/*
 * Click handler holding a Splashbook reference. Each click reuses that activity's own loginClient
 * and loginListener, so both must be set before the view can be clicked.
 */
package app.prirorix.com.instagram;

import android.view.View;

import app.prirorix.com.Splashbook;

final class MainClickListener implements View.OnClickListener {
    final Splashbook activity;

    MainClickListener(Splashbook activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Starts authorization; the result goes to the activity's loginListener.
        this.activity.loginClient.authorize(this.activity.loginListener);
    }
}
