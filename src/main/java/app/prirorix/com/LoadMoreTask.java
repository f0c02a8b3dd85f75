/*
 * Loads a post's comments on a background thread and appends them to the comment adapter of the
 * page at the parent fragment's position. onPostExecute adds the results and refreshes the list.
 * It clears the parent's loadingMore flag only when more than one comment came back. It then tries
 * to dismiss the shared progress dialog whether or not the load succeeded.
 */
package app.prirorix.com;

import android.os.AsyncTask;

import app.prirorix.com.model.UserProfile;

import rest.api.client.core.ApiClient;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

final class LoadMoreTask extends AsyncTask<String,Void,List<UserProfile>> {
	
	
	final NewsItemFragment parent;

	LoadMoreTask(final NewsItemFragment parent) {
		this.parent = parent;
	}

	@Override
	protected final List<UserProfile> doInBackground(final String... strings) {
		return loadComments(strings);
	}

	@Override
	protected final void onPostExecute(final List<UserProfile> nextPostList) {

		if (nextPostList != null) {
			try {

				// addAll is used from Honeycomb on; older versions add the comments one at a time.
				if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) 
					NewsReadingFragment.commentAdapters.get(parent.position).addAll(nextPostList);
				
				else {
					
					for (UserProfile item : nextPostList)
					NewsReadingFragment.commentAdapters.get(parent.position).add(item);
				
				}
					
					NewsReadingFragment.commentAdapters.get(parent.position).notifyDataSetChanged();

				// With one comment or none, loadingMore stays true, so onScroll starts no further
				// requests for this page.
				if (nextPostList.size() > 1) {
                   	
					parent.loadingMore = false;
                       
				}

			} catch (Exception e) {

			}
		}

		try {
			NewsReadingFragment.progressDialog.dismiss();
		} catch (Exception e) {

		}

	}

	private List<UserProfile> loadComments(String... itemIds) {

		try {
			String itemId = itemIds[0];
            // Everything up to the first underscore is dropped, so "123_456" requests
            // media/456/comments. An id with no underscore is used whole, because indexOf gives -1
            // and substring(0) returns it unchanged.
            itemId = itemId.substring(itemId.indexOf("_")+1);
			List<NameValuePair> parameters = new ArrayList<NameValuePair>(1);
			parameters.add(new BasicNameValuePair("count", "300"));
			CommentParser parser = new CommentParser(new ApiClient(Utility.apiToken).request("GET", "media/" + itemId + "/comments", parameters), parent.getActivity());
			parser.loadGraphComments();
			return parser.getComments();

		} catch (Exception e) {

			e.printStackTrace();
		}

		// Reached only after an exception, which is printed and otherwise ignored.
		return null;

	}
}
