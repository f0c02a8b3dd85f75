/*
 * On a click it reads the pager's current index and takes the item from the fragment's own stories
 * or from the static Hackbook.items. It records page, item id and comment text on the fragment,
 * then starts CommentPostTask with that id and text. The task's onPostExecute runs on the main
 * thread only after this handler returns, so the progress dialog stored below is in place before
 * the task dismisses it. The whole body sits in one try, so any failure ends the click with no
 * message.
 */
package app.prirorix.com;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.prirorix.com.model.NewsItem;
import app.fastphotosforfacebook.com.R;

/** Posts the comment box's text on the current page's item, opens the pause dialog and hides the keyboard. **/

final class CommentSubmitListener implements View.OnClickListener {
	
	
	final NewsReadingFragment fragment;

	CommentSubmitListener(final NewsReadingFragment fragment)
	{	
		this.fragment = fragment;
	}
	
	
	@Override
	public final void onClick(final View view) {
	
		try 
        {
			
			NewsItem item = null;
			
		    // With no current item, item stays null and reading its newsType throws. The outer
		    // catch then skips the dialog and keyboard steps.
		    if (fragment.fromNotifications == true) 
	{
		item = null;

	} else
		
		if (fragment.fromUserExplorer == true) {
			
	// The page index selects from the fragment's own list or from the shared Hackbook list.
	item = fragment.stories.get(fragment.viewPager.getCurrentItem());

		} else {
				
	item = Hackbook.items.get(fragment.viewPager.getCurrentItem());
	
		}
		
		fragment.currentPage = fragment.viewPager.getCurrentItem();
		fragment.currentNewsType = item.newsType;
		fragment.commentText = fragment.commentEdit.getText().toString();
		new CommentPostTask(fragment).execute(fragment.currentNewsType, fragment.commentText);
        
			try
			{
			// The assignment inside the argument puts the new dialog into the static field that
			// CommentPostTask dismisses.
			NewsReadingFragment.displayDialog(NewsReadingFragment.progressDialog = new Dialog(fragment, R.style.PauseDialog));
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			
			try
			{	
					InputMethodManager imm = (InputMethodManager)fragment.getSystemService(
					      Context.INPUT_METHOD_SERVICE);
					// getCurrentFocus can return null; the inner catch keeps that from aborting
					// the click.
					imm.hideSoftInputFromWindow(fragment.getCurrentFocus().getWindowToken(), 0);
	    }
	    catch (Exception e)
	    {
	    	
	    }
	    
	} 
	catch (Exception e) 
		{
	
		
		} 
         
   }
	

}
