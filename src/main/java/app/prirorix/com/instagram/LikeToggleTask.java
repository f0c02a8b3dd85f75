/*
 * Toggles the current user's like on a media post and updates a button's label to match.
 * toggleLike first GETs "/media/<id>" to read data.user_has_liked, then sends POST to like or
 * DELETE to unlike to "/media/<id>/likes". It returns 0 when the reply contains "200", -1
 * otherwise, or null if an exception escapes. The params are positional: [0] media id, [1] button,
 * [2] and [3] the two labels, [4] a progress dialog and [5] a context. onPostExecute dismisses
 * that dialog, then either relabels the button or shows an OK dialog with the no-internet message.
 */
package app.prirorix.com.instagram;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import app.prirorix.com.Utility;
import app.fastphotosforfacebook.com.R;

import java.util.ArrayList;
import java.util.List;

import lib.instagram.api.client.ApiClient;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public final class LikeToggleTask extends AsyncTask {
    private final NewsItemListFragment fragment;

    public LikeToggleTask(NewsItemListFragment fragment){
        this.fragment = fragment;
    }

    @Override
    protected Integer doInBackground(Object... params) {

        Integer result = null;
        result = toggleLike(params);

        return result;
    }
    /**
     * Set by toggleLike in the background and read by onPostExecute.
     */
    private String userHasLiked = null, likedLabel, unlikedLabel;
    private Button like;
    private Dialog progressDialog;
    private Context context;

    @Override
    protected void onPostExecute(Object props) {
        Integer result = (Integer) props;
        try {
            // Dismissed first, whatever the result; a null dialog throws and is swallowed.
            progressDialog.dismiss();
        } catch (Exception e) {
        }

        try {
            // A null result means toggleLike threw before finishing, and nothing is shown.
            if (result != null) {
                if (result == 0) {

                    // userHasLiked still holds the state read before the toggle, so a post that
                    // was liked, and has just been unliked, gets likedLabel.
                    if (userHasLiked.equals("true")) {
                        like.setText(likedLabel);
                    }  else {
                        like.setText(unlikedLabel);
                    }

                } else {
                    // A result of -1 means the reply lacked "200"; it is reported with the
                    // nointernet message.
                    String error = context
                            .getString(R.string.nointernet);
                    final Dialog dialog = new Dialog(context,
                            R.style.Performance);
                    dialog.setContentView(R.layout.dialog_ok);
                    dialog.setCancelable(true);
                    WindowManager.LayoutParams lays = dialog.getWindow()
                            .getAttributes();
                    // Assigning flags replaces the window's existing flags instead of adding to
                    // them; NOT_TOUCH_MODAL lets touches outside the box reach windows behind it.
                    lays.flags = WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
                            | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
                    lays.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    lays.width = WindowManager.LayoutParams.WRAP_CONTENT;
                    lays.gravity = Gravity.CENTER;
                    lays.dimAmount = 0.00f;
                    dialog.getWindow().setAttributes(lays);
                    TextView tv = (TextView) dialog
                            .findViewById(R.id.textView2);
                    tv.setText(error);
                    Button button = (Button) dialog
                            .findViewById(R.id.yes);
                    button.setOnClickListener(new DialogDismissListener(this,dialog));
                    // Shown only while the activity is not finishing.
                    if (!fragment.getActivity().isFinishing())
                        dialog.show();
                }
            }
        } catch (Exception e) {
        }
    }

    private Integer toggleLike(Object... params) {
        Integer result = null;
        try {
            result = null;
            String feedId = (String) params[0];

            try {
                // The button and labels are optional: a failure leaves them null, and the later
                // setText throws inside onPostExecute's swallowed catch.
                like = (Button) params[1];
                likedLabel = (String) params[2];
                unlikedLabel = (String) params[3];
            } catch (Exception e) {
            }

            // params[4] and [5] are required; a missing or wrong-typed one ends toggleLike with a
            // null result.
            progressDialog = (Dialog) params[4];
            context = (Context) params[5];

            // Read the current like state; treat any failure as not liked
            try {

                List<NameValuePair> parameters = new ArrayList<>(
                        1);
                String token = Utility.apiToken;
                // The token is sent both as an access_token parameter and to the ApiClient
                // constructor.
                parameters.add(new BasicNameValuePair("access_token",
                        token));

                ApiClient client = new ApiClient(Utility.apiToken);
                String feedUrl = "/media/" + feedId;

                String feed = client.request("GET", feedUrl, parameters);

                JSONObject graphResponse = new JSONObject(feed);

                JSONObject messageObject = graphResponse.getJSONObject("data");
                userHasLiked = messageObject.getString("user_has_liked");

            } catch (Exception e) {
                // Any failure in the lookup (network, parse or missing field) counts as not liked,
                // so a POST follows.
                userHasLiked = "false";
            }

            String method = "POST";
            if (userHasLiked.equals("true"))
                method = "DELETE";

            List<NameValuePair> parameters = new ArrayList<NameValuePair>(1);
            String token = Utility.apiToken;
            parameters.add(new BasicNameValuePair("access_token", token));

            ApiClient client = new ApiClient(Utility.apiToken);
            String feedUrl = "/media/" + feedId + "/likes";

            String feed = client.request(method, feedUrl, parameters);

            // Success is judged by the substring "200" anywhere in the reply text; a null reply
            // throws here and leaves result null.
            if (feed.contains("200"))
                result = 0;
            else
                result = -1;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
