/*
 * Handles a tap on a post's like toggle button. It opens the shared progress dialog and hands a
 * ResultDialogTask the post id, the button, both like and dislike labels, that dialog and the
 * activity.
 */
package app.prirorix.com;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;

import app.prirorix.com.feed.ResultDialogTask;
import app.prirorix.com.model.NewsItem;
import app.fastphotosforfacebook.com.R;

final class LikeButtonClickListener implements View.OnClickListener {
	private final NewsItem item;
	private final Button likeButton;
	final NewsItemFragment parent;

	LikeButtonClickListener(final NewsItemFragment parent, final NewsItem firstPost, final Button ilikeButton)
	{
		this.parent = parent;
		this.item = firstPost;
		this.likeButton = ilikeButton;
	}	
     
      
    public final void onClick(View v) {
    	
    	// Any exception, such as a detached fragment whose getActivity() returns null, is caught
    	// silently, so the tap then has no effect.
    	try
    	{
    		NewsReadingFragment.displayDialog(NewsReadingFragment.progressDialog = new Dialog(parent.getActivity(), R.style.PauseDialog));
    		ResultDialogTask likeTask = new ResultDialogTask();
    		
    		likeTask.execute(item.newsType, likeButton, NewsReadingFragment.likeLabel, NewsReadingFragment.dislikeLabel, NewsReadingFragment.progressDialog, parent.getActivity());
    	}
    	catch (Exception e){
    		
    	}
        
    }

}
