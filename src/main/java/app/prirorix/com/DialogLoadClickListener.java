/*
 * On a tap, shows a wait dialog and starts a CommentsLoadTask for the fragment's post. The task
 * gets the "id" and "NEWS_TYPE" arguments, a null JSON so it fetches the comments, and the
 * fragment's adapter. The dialog is stored in fragment.waitDialog before the task starts, so the
 * task can dismiss it when it finishes.
 */
package app.prirorix.com;

import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Build;
import android.view.View;

import app.fastphotosforfacebook.com.R;

final class DialogLoadClickListener implements View.OnClickListener {
    final NewsReadingPageFragment fragment;

    DialogLoadClickListener(NewsReadingPageFragment newsReadingFragment) {
        this.fragment = newsReadingFragment;
    }

    @Override
    public final void onClick(View v) {
        try {
            fragment.waitDialog = new Dialog(fragment.getActivity(), R.style.PauseDialog);
            fragment.showWaitDialog();
            CommentsLoadTask commentsLoad = new CommentsLoadTask(this.fragment, (byte) 0);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                // From Honeycomb the task runs on the thread pool, so it does not wait behind
                // other AsyncTasks on the default serial executor.
                commentsLoad.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, this.fragment.getArguments().getString("id"), null, this.fragment.adapter, this.fragment.getArguments().getString("NEWS_TYPE"));
                return;
            } else {
                commentsLoad.execute(this.fragment.getArguments().getString("id"), null, this.fragment.adapter, this.fragment.getArguments().getString("NEWS_TYPE"));
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }
}
