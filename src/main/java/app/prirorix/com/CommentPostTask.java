/*
 * Sends the comment request on a background thread with the static Utility.apiToken. Then, on the
 * main thread, it closes NewsReadingFragment's static progress dialog and empties the box only if
 * the request did not throw.
 */
package app.prirorix.com;

import android.os.AsyncTask;

import rest.api.client.core.ApiClient;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Posts a comment (params: media id, text) for CommentSubmitListener. On success the comment box
 * is cleared; the pause dialog is dismissed either way.
 */
final class CommentPostTask extends AsyncTask<String, Void, Boolean> {
	final NewsReadingFragment fragment;

	CommentPostTask(final NewsReadingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected final Boolean doInBackground(final String... params) {
		try {
			// Any throw, whether from a missing params[1] or from the request, is reported as
			// false instead of ending the task.
			List<NameValuePair> parameters = new ArrayList<NameValuePair>(1);
			parameters.add(new BasicNameValuePair("text", params[1]));
			new ApiClient(Utility.apiToken).request("POST", "media/" + params[0] + "/comments", parameters);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	@Override
	protected final void onPostExecute(final Boolean sent) {
		try {
			// The static dialog may be null or already dismissed; the empty catch keeps the
			// comment box step reachable.
			NewsReadingFragment.progressDialog.dismiss();
		} catch (Exception e) {
		}
		if (sent)
			fragment.commentEdit.setText("");
	}
}
