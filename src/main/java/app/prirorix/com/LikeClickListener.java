/*
 * Loads the people for the shown news item in a background PeopleLoadTask while a wait dialog is
 * shown. The task gets the item id, the activity, the dialog and the "NEWS_TYPE" argument. Setup
 * exceptions are swallowed.
 */
package app.prirorix.com;

import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Build;
import android.view.View;

import app.prirorix.com.feed.PeopleLoadTask;
import app.fastphotosforfacebook.com.R;

final class LikeClickListener implements View.OnClickListener {
	
	final NewsReadingPageFragment fragment;

	LikeClickListener(final NewsReadingPageFragment newsreadingfragment) {
		fragment = newsreadingfragment;		
	}

	public final void onClick(View view) {
		try {	
			// The dialog is stored on the fragment first, so the showWaitDialog() call and the
			// task both use the same instance.
			fragment.waitDialog = new Dialog(fragment.getActivity(), R.style.PauseDialog);
			fragment.showWaitDialog();	
			PeopleLoadTask peopleloadtask = new PeopleLoadTask();
			// Honeycomb and later run execute() serially, so the thread pool executor is named for
			// parallel loading.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
				peopleloadtask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, fragment.getArguments().getString("id"), fragment.getActivity(), fragment.waitDialog,  fragment.getArguments().getString("NEWS_TYPE"));
			else
				peopleloadtask.execute(fragment.getArguments().getString("id"), fragment.getActivity(), fragment.waitDialog, fragment.getArguments().getString("NEWS_TYPE"));
		} catch (Exception e) {
		}
	}
}
