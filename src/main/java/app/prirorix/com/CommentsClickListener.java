/*
 * Handles a tap on a post's comments button. It opens the shared pause-style progress dialog,
 * takes the post id from the page's item when the clicked post has none, empties this page's
 * comment adapter, and starts a LoadMoreTask with offset "0". That task refills the adapter and
 * dismisses the dialog.
 */
package app.prirorix.com;

import android.app.Dialog;
import android.view.View;

import app.prirorix.com.model.NewsItem;
import app.fastphotosforfacebook.com.R;

final class CommentsClickListener implements View.OnClickListener {
	private final NewsItem item;
	final NewsItemFragment parent;

	CommentsClickListener(final NewsItemFragment parent, final NewsItem firstPost)
	{
		this.parent = parent;
		this.item = firstPost;
	}
	
    public final void onClick(View v) {
   
        
    	try
    	{
    		NewsReadingFragment.displayDialog(NewsReadingFragment.progressDialog = new Dialog(parent.getActivity(), R.style.PauseDialog));

                 // The fallback id comes from NewsItemFragment.items at the fragment's position.
                 if (item.newsType == null)
                 item.newsType = NewsItemFragment.items.get(parent.position).newsType;

                 // The page's list is refilled with the post's comments.
                 NewsReadingFragment.commentAdapters.get(parent.position).clear();
                 new LoadMoreTask(parent).execute(item.newsType, "0");

            } catch (Exception e) {

                e.printStackTrace();
            }

        
    }

	
      
}
