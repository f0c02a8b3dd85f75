/*
 * Starts a background like task for the shown news item when clicked, after putting up a wait
 * dialog. The task receives the item id, the like button, the like and dislike labels, the dialog,
 * the activity and the "INSTAGRAM_ILIKE" argument. Any exception thrown while setting this up is
 * swallowed.
 */
package app.prirorix.com;

import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Build;
import android.view.View;

import app.fastphotosforfacebook.com.R;

final class ILikeClickListener implements View.OnClickListener {
	final NewsReadingPageFragment fragment;
	ILikeClickListener(final NewsReadingPageFragment newsreadingfragment) {
		fragment = newsreadingfragment;
	} 

	public final void onClick(View view) {
		try {
			// The dialog is stored on the fragment before showWaitDialog() is called, and that
			// same instance is passed to the task.
			fragment.waitDialog = new Dialog(fragment.getActivity(), R.style.PauseDialog);
			fragment.showWaitDialog();

			final LikeTask task = new LikeTask(fragment);
			// From Honeycomb on, plain execute() runs tasks one at a time, so the thread pool
			// executor is named to let this task run in parallel.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
				task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, fragment.getArguments().getString("id"), fragment.ilikeButton, newsCursorReadingFragment.likeLabel, newsCursorReadingFragment.dislikeLabel, fragment.waitDialog, fragment.getActivity(), fragment.getArguments().getString("INSTAGRAM_ILIKE"));
			else
				task.execute(fragment.getArguments().getString("id"), fragment.ilikeButton, newsCursorReadingFragment.likeLabel, newsCursorReadingFragment.dislikeLabel, fragment.waitDialog, fragment.getActivity(), fragment.getArguments().getString("INSTAGRAM_ILIKE"));
		} catch (Exception e) {
		}
	}
}
