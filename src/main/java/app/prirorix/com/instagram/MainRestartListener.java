package app.prirorix.com.instagram;

import android.content.Intent;
import android.view.View;

final class MainRestartListener implements View.OnClickListener {
    final MainActivity activity;

    MainRestartListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The session is reset before MainActivity starts again, so the new instance begins logged
        // out.
        this.activity.session.reset();
        this.activity.startActivity(new Intent(this.activity, MainActivity.class));
        this.activity.finish();
    }
}
