/*
 * Shows who liked a feed post: tapping the like count opens a progress dialog and starts a
 * LikersLoadTask with the post's newsType.
 */
package app.prirorix.com.instagram;

import android.app.Dialog;
import android.view.View;

import app.prirorix.com.model.NewsItem;
import app.fastphotosforfacebook.com.R;

final class LikeClickListener implements View.OnClickListener {
    final NewsItemListFragment fragment;
    private final NewsItem post;

    LikeClickListener(NewsItemListFragment fragment, NewsItem post) {
        this.fragment = fragment;
        this.post = post;
    }


    @Override
    public final void onClick(View v){
        try{


            NewsInstagramReadingFragment.progressDialog = new Dialog(this.fragment.getActivity(), R.style.PauseDialog);
            NewsInstagramReadingFragment.showProgress(NewsInstagramReadingFragment.progressDialog);
            // Any exception while showing the dialog or starting the task is caught and ignored,
            // so the tap does nothing.
            new LikersLoadTask(this.fragment).execute(new String[]{this.post.newsType});
        }catch (Exception ex){

        }
    }
}
