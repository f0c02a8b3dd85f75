/*
 * Closes the dialog it was given when clicked; the ResultDialogTask reference is kept only as a
 * field alongside it.
 */
package app.prirorix.com.feed;

import android.app.Dialog;
import android.view.View;

final class DismissClickListener implements android.view.View.OnClickListener {
	final ResultDialogTask task;
	private final Dialog dialog;

	DismissClickListener(final ResultDialogTask task,Dialog dialog) {
		 this.task = task;
		 this.dialog = dialog;
	 }

	 @Override
	 public final void onClick(View v) {
		 dialog.dismiss();

	 }
}
