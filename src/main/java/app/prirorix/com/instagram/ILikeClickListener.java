/*
 * Toggles the current user's like on one feed post. It shows a progress dialog and starts a
 * LikeToggleTask with the post's newsType, the button, both labels, the dialog, the activity and
 * fromAvatar.
 */
package app.prirorix.com.instagram;

import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Build;
import android.view.View;
import android.widget.Button;

import app.prirorix.com.model.NewsItem;
import app.fastphotosforfacebook.com.R;

final class ILikeClickListener implements View.OnClickListener {
    final NewsItemListFragment fragment;
    private final NewsItem post;
    private final Button likeButton;

    ILikeClickListener(NewsItemListFragment fragment, NewsItem post, Button likeButton) {
        this.fragment = fragment;
        this.post = post;
        this.likeButton = likeButton;
    }

    @Override
    public final void onClick(View v) {
        try{
            NewsInstagramReadingFragment.progressDialog = new Dialog(this.fragment.getActivity(), R.style.PauseDialog);
            NewsInstagramReadingFragment.showProgress(NewsInstagramReadingFragment.progressDialog);
            LikeToggleTask task = new LikeToggleTask(this.fragment);
            // On API 11 and later, the task is sent to the thread pool executor. That way it is
            // not queued behind tasks started with execute, such as the page's MediaCheckTask and
            // comment loads.
            if (Build.VERSION.SDK_INT >= 11) {
                // The array is positional and has to match the order LikeToggleTask reads it in.
                // Both branches build the same array.
                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Object[]{this.post.newsType, this.likeButton, NewsInstagramReadingFragment.likeLabel, NewsInstagramReadingFragment.unlikeLabel, NewsInstagramReadingFragment.progressDialog, this.fragment.getActivity(), post.fromAvatar});
            } else {
                task.execute(new Object[]{this.post.newsType, this.likeButton, NewsInstagramReadingFragment.likeLabel, NewsInstagramReadingFragment.unlikeLabel, NewsInstagramReadingFragment.progressDialog, this.fragment.getActivity(), post.fromAvatar});
            }
        }catch (Exception ex){

            ex.printStackTrace();
        }
    }
}
