/*
 * Fetches a list of users and shows them in a grid dialog. loadPeople reads params as an id, the
 * Activity, a progress Dialog, a type, and, for "follows" or "followed-by", a title. Those two
 * types request users/{id}/{type}, any other type requests media/{id}/likes, and both ask for a
 * count of 300. UserListParser turns the reply into a PeopleAdapter. onPostExecute runs on the UI
 * thread: it dismisses the progress dialog, sets the title for follow lists, and opens the grid
 * only when the adapter has entries.
 */
package app.prirorix.com.feed;

import android.app.Activity;
import android.app.Dialog;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import app.prirorix.com.PeopleAdapter;
import app.prirorix.com.UserListParser;
import app.prirorix.com.AppConfig;
import app.prirorix.com.Utility;
import app.prirorix.com.model.Option;
import app.fastphotosforfacebook.com.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import rest.api.client.core.ApiClient;

public final class PeopleLoadTask extends AsyncTask {
	Dialog progressDialog;
	Activity activity;
	String type;
	String title;

	@Override
	 protected final Object doInBackground(Object... params) {
		return loadPeople(params);
	 }

	@Override
	 protected final void onPostExecute(Object people) {
		PeopleAdapter peopleAdapter = (PeopleAdapter) people;
		// If the activity is finishing, nothing is dismissed or shown.
		if (activity.isFinishing()) {
			return;
		}
		try {
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
		} catch (Exception e) {
		}
		// type is null when loadPeople failed before reading params[3].
		if (type != null && (type.equals("follows") || type.equals("followed-by"))) {
			activity.setTitle(title);
		}
		try {
			if (peopleAdapter != null && peopleAdapter.getCount() > 0) {
				// The field is reassigned here, from the progress dialog it held to the new grid
				// dialog.
				progressDialog = new Dialog(activity, R.style.PauseDialog);
				progressDialog.setContentView(R.layout.peoplegrid_dialog);
				progressDialog.setCancelable(true);
				LayoutParams params = progressDialog.getWindow()
				 .getAttributes();
				// FLAG_NOT_TOUCH_MODAL lets touches outside the dialog reach the activity, and
				// dimAmount 0 leaves the background undimmed.
				params.flags = WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
				 | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
				params.height = WindowManager.LayoutParams.WRAP_CONTENT;
				params.width = WindowManager.LayoutParams.WRAP_CONTENT;
				params.gravity = Gravity.CENTER;
				params.dimAmount = 0f;
				progressDialog.getWindow().setAttributes(params);
				GridView faster = (GridView) progressDialog
				 .findViewById(R.id.faster);
				Button buttonclose = (Button) progressDialog
				 .findViewById(R.id.buttonclose);
				TextView textView1 = (TextView) progressDialog
				 .findViewById(R.id.textView1);
				// For the likes type neither string is set, so textView1 keeps its layout text.
				if (type.equals("follows")) {
					textView1.setText(activity.getString(R.string.follows));
				}
				if (type.equals("followed-by")) {
					textView1.setText(activity.getString(R.string.followed));
				}
				buttonclose.setOnClickListener(new CloseButtonListener(this));
				faster.setAdapter(peopleAdapter);
				progressDialog.show();
			}
		} catch (Exception e) {
		}
	 }

	private PeopleAdapter loadPeople(Object... params) {
		try {
			new AppConfig();
			String option = (String) params[0];
			activity = (Activity) params[1];
			progressDialog = (Dialog) params[2];
			type = (String) params[3];

			if (type.equals("follows") || type.equals("followed-by")) {
				title = (String) params[4];

				List<NameValuePair> requestParams = new ArrayList<NameValuePair>(
				 1);
				requestParams.add(new BasicNameValuePair("count", "300"));
				ApiClient instaApi = new ApiClient(Utility.apiToken);
				String response = instaApi.request("GET", "users/" + option + "/"
				 + type, requestParams);
				// A null, empty or "false" reply means no list; the method then falls through to
				// null and no grid is shown.
				if (response != null && !response.equals("")
				 && !response.equals("false")) {
					UserListParser parser = new UserListParser(response);
					parser.parse();
					List<Option> people = parser.getPeople();
					PeopleAdapter peopleAdapter = new PeopleAdapter(activity,
					 people);
					return peopleAdapter;
				}
			} else {
				List<NameValuePair> requestParams = new ArrayList<NameValuePair>(
				 1);
				requestParams.add(new BasicNameValuePair("count", "300"));
				ApiClient instaApi = new ApiClient(Utility.apiToken);
				String response = instaApi.request("GET", "media/" + option
				 + "/likes", requestParams);
				if (response != null && !response.equals("")
				 && !response.equals("false")) {
					UserListParser parser = new UserListParser(response);
					parser.parse();
					List<Option> people = parser.getPeople();
					PeopleAdapter peopleAdapter = new PeopleAdapter(activity,
					 people);
					return peopleAdapter;
				}
			}
		} catch (Exception e) {
		}
		return null;
	 }

}
