/*
 * Close-button listener for the likers dialog: it dismisses the static peopleDialog and does not
 * use its task.
 */
package app.prirorix.com;

import android.view.View;

final class DismissDialogListener implements View.OnClickListener
{
    final LikesDialogTask parent;

    DismissDialogListener(final LikesDialogTask parent)
    {
        this.parent = parent;
    }

    public final void onClick(View v)
    {
	    NewsReadingFragment.peopleDialog.dismiss();
    }
}
