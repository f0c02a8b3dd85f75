/*
 * Fetches a post's comments again and appends only the ones beyond what the page's comment adapter
 * already holds. The adapter is the entry in NewsInstagramReadingFragment.commentAdapters at this
 * fragment's position. Its current row count is the start index of the tail taken from the parsed
 * reply. onPostExecute appends that tail to the same adapter and refreshes the fragment's grid
 * when more than one row arrived.
 */
package app.prirorix.com.instagram;

import android.os.AsyncTask;
import android.os.Build;

import app.prirorix.com.CommentParser;
import app.prirorix.com.Utility;
import app.prirorix.com.model.UserProfile;

import java.util.ArrayList;
import java.util.List;

import lib.instagram.api.client.ApiClient;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Reads the post's comments again ([0] media id) and appends the ones past the rows the page
 * already shows; onPostExecute then dismisses the loading dialog.
 */
final class CommentsUpdateTask extends
AsyncTask {

	private final NewsItemListFragment fragment;

	public CommentsUpdateTask(NewsItemListFragment fragment) {
		this.fragment=fragment;
	}

	@Override
	protected List<UserProfile> doInBackground(Object... params) {
		try {
			List<NameValuePair> parameters = new ArrayList<NameValuePair>(1);
			parameters.add(new BasicNameValuePair("count", "300"));
			ApiClient client = new ApiClient(Utility.apiToken);
			CommentParser parser = new CommentParser(client.request("GET", "media/" + (String) params[0] + "/comments", parameters), fragment.getActivity());
			parser.loadGraphComments();
			// The reply holds every comment, so the next page is what follows the rows shown.
			List<UserProfile> all = parser.getComments();
			// Example: the adapter shows 20 rows and the reply holds 50, giving subList(20, 50),
			// which is 30 new comments. If the adapter already has 60, min clamps this to
			// subList(50, 50), which is empty.
			return all.subList(Math.min(NewsInstagramReadingFragment.commentAdapters.get(fragment.position).getCount(), all.size()), all.size());
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Null on any failure (network, parse, or no adapter at that position); onPostExecute then
		// skips the append but still dismisses the dialog.
		return null;
	}

	@Override
	protected void onPostExecute(Object props) {

		List<UserProfile> result = (List<UserProfile>) props;

		if (result!= null) {
			try {
				if (android.os.Build.VERSION.SDK_INT >= 11)
					NewsInstagramReadingFragment.commentAdapters.get(fragment.position).addAll(result);
				else
					for (UserProfile d : result)
						NewsInstagramReadingFragment.commentAdapters.get(fragment.position).add(d);
				NewsInstagramReadingFragment.commentAdapters.get(fragment.position).notifyDataSetChanged();

				// A single new comment, or none, does not trigger notifyGrid; only two or more do.
				if (result.size()>1){
					fragment.notifyGrid();
				}
			} catch (Exception e) {
			}
		}

		try{
			// Runs on every path, including a failed fetch; a null dialog throws and is swallowed.
			NewsInstagramReadingFragment.progressDialog .dismiss();
		} catch (Exception e) {
		}

	}

	}
