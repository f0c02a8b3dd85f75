/*
 * Loads the comments of one feed post into the comment adapter kept for the fragment's page,
 * showing a progress dialog while the load runs.
 */
package app.prirorix.com.instagram;

import android.app.Dialog;
import android.view.View;

import app.prirorix.com.model.NewsItem;
import app.fastphotosforfacebook.com.R;

final class CommentsClickListener implements View.OnClickListener {
    final NewsItemListFragment fragment;
    private final NewsItem post;

    CommentsClickListener(NewsItemListFragment fragment, NewsItem post) {
        this.fragment = fragment;
        this.post = post;
    }

    @Override
    public final void onClick(View v) {
        try {
            NewsInstagramReadingFragment.progressDialog = new Dialog(this.fragment.getActivity(), R.style.PauseDialog);
            NewsInstagramReadingFragment.showProgress(NewsInstagramReadingFragment.progressDialog);

            // A post without a newsType takes the one from the shared feedItems entry at the
            // fragment's position before the task starts.
            if( this.post.newsType==null)
            {
                this.post.newsType=(NewsItemListFragment.feedItems.get(this.fragment.position)).newsType;

            }
            // The adapter is looked up by the same position. When the page has no adapter, the
            // lookup throws, and only the trace is printed.
            new CommentsLoadTask(this.fragment).execute(new Object[]{this.post.newsType, null, NewsInstagramReadingFragment.commentAdapters.get(this.fragment.position)});


        }catch (Exception ex){
            ex.printStackTrace();
        }
    }
}
