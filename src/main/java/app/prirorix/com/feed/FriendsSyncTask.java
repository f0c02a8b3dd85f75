/*
 * Downloads the signed-in user's friends in the background and stores them in the friends content
 * provider. params[0] must be a Context. An fql.query request goes through ApiClient built with
 * Utility.apiToken, and the JSON array reply is passed to saveFriends. saveFriends turns each
 * element into an insert through addFriend, collects them in the shared operations list, then
 * applies them as one batch. Every exception is printed, and doInBackground always returns null.
 */
package app.prirorix.com.feed;

import android.content.ContentProviderOperation;
import android.content.Context;
import android.content.OperationApplicationException;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.RemoteException;

import app.prirorix.com.FriendsListContentProvider;
import app.prirorix.com.Utility;
import app.prirorix.com.model.FriendRecord;

import java.util.ArrayList;
import java.util.List;

import rest.api.client.core.ApiClient;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class FriendsSyncTask extends AsyncTask {
	private Context context;
	private String responseJson;
	private String token;
	ArrayList<ContentProviderOperation> operations;

	@Override
	 protected final Object doInBackground(Object... params) {
		return fetchFriends(params);
	 }

	/**
	 * The Bundle only gathers the two request parameters, method and query, which are then copied
	 * into name/value pairs in the Bundle's key order.
	 */
	private List<FriendRecord> fetchFriends(Object... params) {
		context = (Context) params[0];
		try {
			// Every inserted row's token column takes Utility.userKey.
			token = Utility.userKey;
			operations = new ArrayList<ContentProviderOperation>();
			Bundle fqlParams = new Bundle();
			fqlParams.putString("method", "fql.query");
			fqlParams.putString(
			 "query",
			 "select name, uid,birthday  from user where uid in (select uid2 from friend where uid1=me()) order by name");
			List<NameValuePair> requestParams = new ArrayList<NameValuePair>(2);
			for (String key : fqlParams.keySet())
				requestParams.add(new BasicNameValuePair(key, fqlParams.getString(key)));
			// The path is empty, so the whole query travels in the request parameters.
			responseJson = new ApiClient(Utility.apiToken).request("GET", "", requestParams);

			// A null, empty or "false" reply means there is no data: nothing is parsed and no
			// batch is applied.
			if (responseJson == null || responseJson.equals("")
			 || responseJson.equals("false")) {

			} else {

				// The reply must be a top-level JSON array. Any other body throws here and ends in
				// the catch below.
				JSONArray jsonArray = new JSONArray(responseJson);
				saveFriends(jsonArray);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	private boolean saveFriends(JSONArray friendsArray) {

		try {
			// A JSONException on any element returns false before applyBatch, so the rows gathered
			// for earlier elements are not written either.
			for (int index = 0; index < friendsArray.length(); ++index) {
				JSONObject obj = friendsArray.getJSONObject(index);

				addFriend(obj);
			}
		} catch (JSONException je) {
			je.printStackTrace();
			return false;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		// A batch failure returns false.
		try {
			// All rows go in a single applyBatch call, and withYieldAllowed on each insert lets
			// the provider yield between them.
			context.getContentResolver().applyBatch(
			 "app.fastphotofacebook.com.FRIENDS.contentprovider", operations);
		} catch (RemoteException e) {
			return false;
		} catch (OperationApplicationException e) {
			return false;
		}
		return true;
	}

	// ==============================================================================================
	// addFriend
	//
	// Add a single friend.
	// ==============================================================================================
	private boolean addFriend(JSONObject jsonObject) {
		boolean retValue = true;

		try {
			FriendRecord friend = new FriendRecord();
			// uid and name are required: if either is missing it throws and that friend is
			// skipped. A missing birthday is stored as "NA".
			friend.uid = jsonObject.getString("uid");
			friend.name = jsonObject.getString("name");
			friend.birthday = jsonObject.optString("birthday", "NA");
			
			ContentProviderOperation operation = android.content.ContentProviderOperation
			 .newInsert(FriendsListContentProvider.contentUri)
			 .withValue("friendid", friend.uid)
			 .withValue("friendname", friend.name)
			 .withValue("friendbday",friend.birthday )
			 .withValue("token", token)
			 .withYieldAllowed(true).build();
			operations.add(operation);
		} catch (Exception e) {
			e.printStackTrace();
			retValue = false;
		}
		return retValue;

	}

}
