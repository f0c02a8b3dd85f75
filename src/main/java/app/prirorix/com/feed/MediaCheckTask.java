package app.prirorix.com.feed;

import android.os.AsyncTask;
import android.widget.Button;

import app.prirorix.com.Utility;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import org.json.JSONObject;

import rest.api.client.core.ApiClient;

/**
 * Params are media id, button, fail text and success text. onPostExecute writes the success text
 * when the reply's data.user_has_liked is true, else the fail text.
 */
public final class MediaCheckTask extends AsyncTask {
	private String mediaId;
	private Button button;
	private String failText;
	private String successText;

	@Override
	 protected final Object doInBackground(Object... params) {
		return checkMedia(params);
	 }

	@Override
	 protected final void onPostExecute(Object result) {
		// Unboxing would throw on null, but checkMedia returns a non-null Boolean on every path.
		Boolean check = (Boolean) result;

		if (check) {
			button.setText(successText);
		} else {
			button.setText(failText);
		}

	 }

	private Boolean checkMedia(Object... params) {
		try {
			mediaId = (String) params[0];
			button = (Button) params[1];
			failText = (String) params[2];
			successText = (String) params[3];
			try {
				List<NameValuePair> requestParams = new ArrayList<NameValuePair>(
				 1);
				// The access_token value is Utility.apiToken, the same value the client is
				// built with.
				requestParams.add(new BasicNameValuePair("access_token",
				 Utility.apiToken));
				ApiClient instaApi = new ApiClient(
				 Utility.apiToken);
				String response = instaApi.request("GET","/media/"+mediaId,requestParams);
				if (new JSONObject(response).getJSONObject("data").getBoolean("user_has_liked")) {
					return true;
				}

			} catch (Exception ex) {
				return false;
			}
		} catch (Exception e) {
			return false;
		}
		return false;

	}
}
