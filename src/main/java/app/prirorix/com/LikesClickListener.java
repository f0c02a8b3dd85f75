/*
 * Handles a tap on a post's like-count button. It opens the shared progress dialog and starts a
 * LikesDialogTask for the post id; that task later dismisses the dialog and shows the grid of
 * likers.
 */
package app.prirorix.com;

import android.app.Dialog;
import android.view.View;

import app.prirorix.com.model.NewsItem;
import app.fastphotosforfacebook.com.R;

final class LikesClickListener implements View.OnClickListener {
	private final NewsItem item;
	
	final NewsItemFragment parent;

	LikesClickListener(final NewsItemFragment parent, final NewsItem firstPost)
	{
		this.parent = parent;
		this.item = firstPost;
	}	
     
      
    public final void onClick(View v) {
    	
    	try
    	{
    		NewsReadingFragment.displayDialog(NewsReadingFragment.progressDialog = new Dialog(parent.getActivity(), R.style.PauseDialog));
    		new LikesDialogTask(parent).execute(item.newsType);
    	}
    	catch (Exception e){
    		
    	}
    }

}
