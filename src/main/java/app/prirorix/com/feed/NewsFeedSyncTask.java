/*
 * Downloads one page of media items and stores each as a row in the news content provider, then
 * notifies the host screen. fetchNews reads params as Context, feed type Integer, a String, and a
 * max_id cursor or "NA". It picks the endpoint from the feed type and asks for 30 items. parseNews
 * turns each item into an insert operation in the shared operations list. The batch is applied
 * even when the request is skipped or fails, and then onPostExecute sends message 193001 to the
 * Hackbook handler.
 */
package app.prirorix.com.feed;

import android.content.ContentProviderOperation;
import android.content.Context;
import android.content.OperationApplicationException;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.os.RemoteException;

import app.prirorix.com.Hackbook;
import app.prirorix.com.Utility;
import app.prirorix.com.SettingsStore;
import app.prirorix.com.newsContentProvider;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import rest.api.client.core.ApiClient;

public final class NewsFeedSyncTask extends AsyncTask {
	private Context context;
	private int feedType = 0;
	ArrayList<ContentProviderOperation> operations;
	Bundle extras;
	private Long timestamp;
	private Hackbook host;
	private String maxId;
	private String pendingId;
	private boolean performance;

	public NewsFeedSyncTask() {
		extras = new Bundle();
	 }

	@Override
	 protected final Object doInBackground(Object... params) {
		return fetchNews(params);
	 }

	@Override
	 protected final void onPostExecute(Object result) {
		try {

			// Sent after every run, success or not, to the Hackbook given as params[0]. Any failure
			// while sending, including another host such as the sign-in screen, is ignored.
			host = (Hackbook) context;
			Message message = Message.obtain(host.handler, 193001, 0, 0, "");
			host.handler.sendMessage(message);
		} catch (Exception e) {
		}
	 }

	private Boolean fetchNews(Object... params) {
		try {

			operations = new ArrayList<ContentProviderOperation>();
			context = (Context) params[0];
			pendingId = (String) params[2];
			SharedPreferences mPrefs = context.getSharedPreferences(
			 "ff", Context.MODE_PRIVATE);
			SettingsStore prefs = new SettingsStore(context, mPrefs);
			performance = prefs.getBoolean("performance", false);
			feedType = (Integer) params[1];
			maxId = (String) params[3];
			pendingId = "NA";
			// A single timestamp per run, so every row from this page gets the same timedelta.
			timestamp = System.currentTimeMillis();
			// Without a token no request is made, but the batch below still runs with an empty
			// list.
			if (!Utility.apiToken.equals("NA")) {
				try {
					List<NameValuePair> requestParams = new ArrayList<NameValuePair>(
					 1);
					requestParams.add(new BasicNameValuePair("count", "30"));
					// With "NA" no max_id is sent, so the request carries only the count.
					if (!maxId.equals("NA")) {
						requestParams.add(new BasicNameValuePair("max_id",
						 maxId));
					}

					ApiClient instaApi = new ApiClient(
					 Utility.apiToken);
					String path="/users/self/feed";
					// Example: feedType 1 reads /media/popular, 2 reads the liked list, and any
					// other value (0 by default) reads the user's own feed.
					if (feedType == 1) {
						path = "/media/popular";
					} else {
						if (feedType == 2) {
							path = "users/self/media/liked";
						}
					}

					String response = instaApi.request("GET", path, requestParams);
					if (!response.equals("")) {
						parseNews(response);
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}

			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		// This sits outside the fetch try, so the batch runs even after a failed fetch. The method
		// returns true only when applyBatch succeeds.
		try {

			context.getContentResolver().applyBatch(
			 "app.fastphotofacebook.com.NEWS.contentprovider", operations);
			return true;
		} catch (RemoteException e) {
			e.printStackTrace();
		} catch (OperationApplicationException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Expects a JSON object with a data array; any other top level fails the cast and returns
	 * false. Inserts already added stay in operations when a later item throws, so fetchNews still
	 * writes them.
	 */
	private boolean parseNews(String result) {
		try {
			JSONObject jsonTopObj = (JSONObject) new JSONTokener(result)
			 .nextValue();
			JSONArray jsonDataArray = jsonTopObj.getJSONArray("data");
			int count = jsonDataArray.length();
			if (count > 0) {
				for (int index = 0; index < count; index++) {
					jsonTopObj = jsonDataArray.getJSONObject(index);
					ContentProviderOperation.Builder builder = ContentProviderOperation
					 .newInsert(newsContentProvider.contentUri);
					builder.withYieldAllowed(true);

					// newstype and token record the source: "IP" for popular and "IL" for liked,
					// both with token "XYZ"; "I" for the own feed, with token "NA".
					if (feedType == 1) {
						builder.withValue("newstype", "IP");
						builder.withValue("token", "XYZ");
					} else {
						if (feedType == 2) {
							builder.withValue("newstype", "IL");
							builder.withValue("token", "XYZ");
						} else {
							builder.withValue("newstype", "I");
							builder.withValue("token", "NA");
						}
					}
					builder.withValue("desc", "");
					builder.withValue("timedelta", timestamp);
					builder.withValue("shares", "0");
					boolean isImage = false;
					// A missing type counts as an image, so only items with an explicit non-image
					// type look for a video URL.
					if (jsonTopObj.optString("type", "image").equals("image")) {
						isImage = true;
					}
					builder.withValue("type",
					 jsonTopObj.optString("type", "image"));
					// Optional fields are written only when present. Comments fall back to "0"
					// when absent, but likes are left unset.
					JSONArray tags = jsonTopObj.optJSONArray("tags");
					if (tags != null) {
						builder.withValue("tags",tags.toString());
					}

					JSONObject comments = jsonTopObj.optJSONObject("comments");

					if (comments != null) {
						builder.withValue("commentsjsoninsta",
						 comments.toString());
						builder.withValue("comments",
						 comments.optString("count", "0"));
					} else {
						builder.withValue("comments", "0");
					}

					JSONObject likes = jsonTopObj.optJSONObject("likes");

					if (likes != null) {
						builder.withValue("likes",
						 likes.optString("count", "0"));
					}

					builder.withValue("ptime",
					 jsonTopObj.optString("created_time", "").toString());

					builder.withValue("link",
					 jsonTopObj.optString("link", "").toString());

					JSONObject images = jsonTopObj.optJSONObject("images");

					// Both resolutions are read without a null check. If one is missing it throws,
					// ending parsing for this item and all later ones.
					if (images != null) {
						JSONObject lowResolution = images
						 .optJSONObject("low_resolution");
						String lowresPic = lowResolution.optString("url", "");
						builder.withValue("picturelrurl", lowresPic);
						JSONObject standardResoultion = images
						 .optJSONObject("standard_resolution");
						String hiresPic = standardResoultion.optString("url", "");
						builder.withValue("pictureurl", hiresPic);
					}
					if (isImage == false) {
						JSONObject videos = jsonTopObj.optJSONObject("videos");
						if (videos != null) {
							JSONObject standardResoultion = videos
							 .optJSONObject("standard_resolution");
							String hiresPic = standardResoultion.optString(
							 "url", "");
							builder.withValue("videourl", hiresPic);
						}

					}

					JSONObject caption = jsonTopObj.optJSONObject("caption");
					if (caption != null) {
						builder.withValue("name", caption.optString("text", ""));
					}

					JSONObject user = jsonTopObj.optJSONObject("user");
					if (user != null) {
						builder.withValue("fromname",
						 user.optString("full_name", ""));
						builder.withValue("fromid", user.optString("id", ""));
						builder.withValue("profilepic",
						 user.optString("profile_picture", ""));
					}

					builder.withValue("userlikes",
					 jsonTopObj.optString("user_has_liked", "false"));
					// The item's id string becomes the row _id, and an item without one gets "0".
					builder.withValue("_id", jsonTopObj.optString("id", "0"));

					operations.add(builder.build());
				}
			}

		} catch (JSONException je) {
			je.printStackTrace();
			return false;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}
}
