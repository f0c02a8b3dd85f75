/*
 * Toggles the user's like on a media item and reports the outcome. runCheck reads the current
 * state with a GET on /media/{id}, then sends DELETE or POST to /media/{id}/likes to flip it. It
 * returns 1 when the item was liked, 0 when it was not, and -1 on any exception. onPostExecute
 * dismisses the progress dialog, then either sets the button text or shows a message dialog closed
 * by DismissClickListener.
 */
package app.prirorix.com.feed;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.TextView;

import app.prirorix.com.Utility;
import app.fastphotosforfacebook.com.R;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

import rest.api.client.core.ApiClient;

/**
 * Toggles the like on media params[0], as LikeTask does. Params 1 to 5: button, ok text (shown
 * once unliked), error text (shown once liked), progress dialog and context.
 */
public final class ResultDialogTask extends AsyncTask {
	private Button button;
	private String okText;
	private String errorText;
	private Dialog dialog;
	private Context context;

	@Override
	 protected final Object doInBackground(Object... params) {
		return runCheck(params);
	 }

	@Override
	 protected final void onPostExecute(Object retCode) {
		// runCheck returns -1 for any failure, which shows the no-internet message.
		Integer check = (Integer) retCode;
		try {
			dialog.dismiss();
		} catch (Exception e) {
		}
		try {
			if (check != null) {

				if (check == 0) {
					button.setText(errorText);
				} else if (check == 1) {
					button.setText(okText);
				} else if (check == -1) {
					showMessage(context.getString(R.string.nointernet));
				} else if (check == -2) {
					showMessage(context.getString(R.string.facebook_error));
				} else if (check == -3) {

					showMessage(context.getString(R.string.cant));
				}

			}
		} catch (Exception e) {
		}
	 }

	private Integer runCheck(Object... params) {
		// The button and the texts are read in their own try, so a bad cast here does not stop the
		// request; the later setText then fails inside onPostExecute's catch.
		try {
			button = (Button) params[1];
			okText = (String) params[2];
			errorText = (String) params[3];
		} catch (Exception e) {
		}
		try {

			dialog = (Dialog) params[4];
			context = (Context) params[5];
			ApiClient instaApi = new ApiClient(Utility.apiToken);
			String mediaPath = "/media/" + params[0];
			// The toggle depends on this read: a reply without data.user_has_liked throws and
			// returns -1 before any change is sent.
			boolean liked = new JSONObject(instaApi.request("GET", mediaPath, new ArrayList<NameValuePair>()))
					.getJSONObject("data").getBoolean("user_has_liked");
			// Example: liked is true, so DELETE is sent and 1 is returned, and the button then
			// shows okText.
			instaApi.request(liked ? "DELETE" : "POST", mediaPath + "/likes", new ArrayList<NameValuePair>());
			return liked ? 1 : 0;
		} catch (Exception e) {
			return -1;
		}

	}

	/**
	 * Builds a centred dialog that neither dims the screen nor blocks touches outside it; its yes
	 * button dismisses it.
	 */
	private void showMessage(String text) {
		final Dialog dialog2 = new Dialog(context, R.style.Performance);
		dialog2.setContentView(R.layout.dialog_ok);
		dialog2.setCancelable(true);
		LayoutParams params = dialog2.getWindow().getAttributes();
		params.flags = WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
		 | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		params.width = WindowManager.LayoutParams.WRAP_CONTENT;
		params.gravity = Gravity.CENTER;
		params.dimAmount = 0f;
		dialog2.getWindow().setAttributes(params);
		TextView textView2 = (TextView) dialog2.findViewById(R.id.textView2);
		Button yesButton = (Button) dialog2.findViewById(R.id.yes);
		textView2.setText(text);
		yesButton.setOnClickListener(new DismissClickListener(ResultDialogTask.this,
		 dialog2));
		dialog2.show();
	}
}
