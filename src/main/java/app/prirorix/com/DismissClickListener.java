/*
 * Closes the given dialog on a tap; LikeTask attaches it to the OK button of its error dialog.
 */
package app.prirorix.com;

import android.app.Dialog;
import android.view.View;

final class DismissClickListener implements View.OnClickListener {
    final LikeTask task;
    private final Dialog dialog;
    private final boolean dismissScreenOnError = false;

    DismissClickListener(LikeTask likeTask, Dialog dialog) {
        this.task = likeTask;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();
    }
}
