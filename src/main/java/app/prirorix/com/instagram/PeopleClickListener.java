/*
 * Click handler for a profile's relation buttons: it shows a fresh wait dialog and starts
 * PeopleLoadTask with the profile's id, the activity, that dialog, the relation type and the
 * profile's name.
 */
package app.prirorix.com.instagram;

import android.app.Dialog;
import android.view.View;

import app.prirorix.com.feed.PeopleLoadTask;
import app.fastphotosforfacebook.com.R;

/**
 * Profile button: loads the users the profile's user follows ("follows") or is followed by
 * ("followed-by") into PeopleLoadTask's grid dialog.
 */
final class PeopleClickListener implements View.OnClickListener {
    final ProfileActivity activity;
    private final String type;

    PeopleClickListener(ProfileActivity activity, String type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public final void onClick(View v) {
        Dialog progressDialog = new Dialog(this.activity, R.style.PauseDialog);
        // Shown before the task starts, so the wait is visible at once.
        NewsInstagramReadingFragment.showProgress(progressDialog);
        new PeopleLoadTask().execute(new Object[]{this.activity.userID, this.activity, progressDialog, this.type, this.activity.userName});
    }
}
