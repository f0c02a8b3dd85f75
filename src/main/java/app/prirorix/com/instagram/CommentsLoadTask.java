/*
 * Loads a media post's comments off the UI thread and refills a given NewsAdapter with them. The
 * params are positional: [0] is the media id, [1] is an optional JSON string of comments already
 * fetched, and [2] is the adapter. When no JSON is passed in, loadComments requests up to 300
 * comments from "media/<id>/comments" with the shared Utility.apiToken. It then parses the reply
 * with CommentParser and also publishes the list through NewsItemListFragment's static fields.
 * onPostExecute swaps the adapter's contents and dismisses the shared progress dialog, but only
 * while the activity is not finishing.
 */
package app.prirorix.com.instagram;

import android.os.AsyncTask;
import android.os.Build;

import app.prirorix.com.CommentParser;
import app.prirorix.com.NewsAdapter;
import app.prirorix.com.Utility;
import app.prirorix.com.model.UserProfile;

import java.util.ArrayList;
import java.util.List;

import lib.instagram.api.client.ApiClient;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

final class CommentsLoadTask extends
		AsyncTask {
	private final NewsItemListFragment fragment;
	NewsAdapter adapter;
	List<UserProfile> comments;
	public CommentsLoadTask(NewsItemListFragment fragment) {
		this.fragment=fragment;
	}

	@Override
	protected Boolean doInBackground(Object... params) {
		boolean result = false;
		// True only when a reply passed the checks in loadComments and was parsed; any failure
		// gives false.
		result = loadComments(params);
		return result;
	}

	@Override
	protected void onPostExecute(Object props) {

		Boolean result = (Boolean) props;
		try {

			// Skips view work for an activity being torn down; any exception here, such as from a
			// detached fragment, is swallowed.
			if (!fragment.getActivity().isFinishing()) {
				if (result) {
 					// Clearing first means the adapter ends up holding exactly this task's list
 					// rather than appending to old rows.
 					adapter.clear();
					// addAll is used only from API level 11; older levels add the items one at a
					// time.
					if (android.os.Build.VERSION.SDK_INT >= 11)
						adapter.addAll(comments);
					else
						for (UserProfile d : comments)
							adapter.add(d);
					adapter.notifyDataSetChanged();
 				}
				// The dialog is dismissed whether or not the load succeeded.
				if(NewsInstagramReadingFragment.progressDialog !=null)
				NewsInstagramReadingFragment.progressDialog .dismiss();
			}
		} catch (Exception e) {
 		}

	}

  	private Boolean loadComments(Object... params) {
		Boolean result = false;
		String json = null;
		try {
			// A missing or non-String second argument leaves json null, which triggers the network
			// fetch below.
			json = (String) params[1];
		} catch (Exception e) {
  		}
		try {
			// params[2] must be the adapter; a failure here ends the load with result false.
			adapter = (NewsAdapter) params[2];

          // Fetch the comments only when none were passed in
          if(json==null) {
            List<NameValuePair> parameters = new ArrayList<NameValuePair>(1);
            String count = "300";
            parameters.add(new BasicNameValuePair("count", count));

            String token = Utility.apiToken;

            ApiClient client = new ApiClient(token);

            String feedUrl = "media/" + (String) params[0]
                + "/comments";
            json = client.request("GET", feedUrl, parameters);
          }

			// A reply that is null, empty, the literal "false" or shorter than 20 characters
			// counts as no comments, so onPostExecute leaves the adapter untouched.
			if (json != null && !json.equals("") &&!json.equals("false") && json.length()>=20) {
 				CommentParser parser= new CommentParser(json,fragment.getActivity());
				parser.loadGraphComments();

				// Sets shared static state: pageOffset becomes -1. onPostExecute adds this task's
				// own list, as the pager loads several pages at once.
				NewsItemListFragment.pageOffset = -1;
				NewsItemListFragment.commentItems = comments = parser.getComments();

				result = true;
 			}
		} catch (Exception e) {
 			e.printStackTrace();
		}
		return result;
	}
}
