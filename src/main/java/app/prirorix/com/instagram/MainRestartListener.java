package app.prirorix.com.instagram;

import android.content.Intent;
import android.view.View;

import app.prirorix.com.Splashbook;

final class MainRestartListener implements View.OnClickListener {
    final Splashbook activity;

    MainRestartListener(Splashbook activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The session is reset before Splashbook starts again, so the new instance begins logged
        // out.
        this.activity.session.reset();
        this.activity.startActivity(new Intent(this.activity, Splashbook.class));
        this.activity.finish();
    }
}
