/*
 * Button listener that dismisses the one Dialog it was built with; LikeToggleTask attaches it to
 * the OK button of its error dialog.
 */
package app.prirorix.com.instagram;

import android.app.Dialog;
import android.view.View;

final class DialogDismissListener implements View.OnClickListener {
    private final LikeToggleTask likeTask;
    private final Dialog dialog;

    DialogDismissListener(LikeToggleTask likeTask,Dialog dialog){
        this.likeTask = likeTask;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
