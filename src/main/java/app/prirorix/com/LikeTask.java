/*
 * Toggles the user's like on a media item off the main thread, then updates a like button. The
 * background step reads the item's current user_has_liked value, then sends DELETE to the likes
 * endpoint if it was liked and POST otherwise. A reply counts as success only when its text
 * contains "200". onPostExecute tries to dismiss the given progress dialog on every run. It then
 * sets the button text on success, or shows a no-connection dialog on failure unless the activity
 * is finishing.
 */
package app.prirorix.com;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import app.fastphotosforfacebook.com.R;

import rest.api.client.core.ApiClient;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Fields are filled by toggleLike on the background thread and read by onPostExecute, which
 * AsyncTask runs after it on the main thread.
 */
public final class LikeTask extends AsyncTask {
    private Button likeButton;
    private String likedState;
    private String likedText;
    private Dialog progressDialog;
    private String unlikedText;
    final NewsReadingPageFragment fragment;
    private Context context;

    public LikeTask(NewsReadingPageFragment newsReadingFragment) {
        this.fragment = newsReadingFragment;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        return this.toggleLike(params);
    }

    /**
     * params are media id, button, liked text, unliked text, progress dialog and context. Returns
     * 0 on success, -1 when the reply lacks "200" or a step throws (no connection, a bad reply).
     */
    private Integer toggleLike(Object... params) {
        Integer retCode = null;
        String mediaId;
        String httpMethod = "";
        try
        {
            mediaId = (String) params[0];

            try
            {
                // Button and texts are optional: a failed cast or missing entry leaves them unset
                // without stopping the request.
                this.likeButton = (Button) params[1];
                this.likedText = (String) params[2];
                this.unlikedText = (String) params[3];
            }
            catch (Exception e)
            {
            }

            // Dialog and context are required: a failure here skips both requests and returns -1.
            this.progressDialog = (Dialog) params[4];
            this.context = (Context) params[5];

            try
            {
                List<NameValuePair> stateParams = new ArrayList<NameValuePair>(1);
                stateParams.add(new BasicNameValuePair("access_token", Utility.apiToken));
                String stateResponse = new ApiClient(Utility.apiToken).request("GET", "/media/" + mediaId, stateParams);
                JSONObject jObj = new JSONObject(stateResponse);
                jObj = jObj.getJSONObject("data");
                this.likedState = jObj.getString("user_has_liked");
            }
            catch (Exception e)
            {
                // Any failure of the state lookup counts as not liked, so a POST is sent.
                this.likedState = "false";
            }

            // For example user_has_liked "true" sends DELETE /media/{id}/likes, any other value
            // sends POST; getString turns a JSON boolean into "true" or "false".
            httpMethod = this.likedState.equals("true") ? "DELETE" : "POST";

            List<NameValuePair> likeParams = new ArrayList<NameValuePair>(1);
            likeParams.add(new BasicNameValuePair("access_token", Utility.apiToken));
            String likeResponse = new ApiClient(Utility.apiToken).request(httpMethod, "/media/" + mediaId + "/likes", likeParams);

            // A plain substring test: "200" anywhere in the reply text counts as success.
            if (!likeResponse.contains("200"))
            {
                retCode = Integer.valueOf(-1);
            }
            else
            {
                retCode = Integer.valueOf(0);
            }
        }
        catch (Exception e)
        {
            retCode = Integer.valueOf(-1);
        }
        return retCode;
    }

    @Override
    protected final void onPostExecute(Object result) {

        Integer status = (Integer) result;

        try
        {
            this.progressDialog.dismiss();
        }
        catch (Exception e)
        {
        }

        try {
            if (status != null) {
                if (status.intValue() == 0) {
                    // likedState still holds the state read before the toggle, not the state after
                    // it.
                    if (this.likedState.equals("true")) {
                        this.likeButton.setText(this.likedText);
                    }
                    else
                    {
                        this.likeButton.setText(this.unlikedText);
                    }
                } else {
                    String outputMessage = this.context.getString(R.string.nointernet);
                    final Dialog dialog = new Dialog(this.context, R.style.Performance);
                    dialog.setContentView(R.layout.dialog_ok);
                    dialog.setCancelable(true);
                    WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
                    // Assigning replaces every window flag already set instead of adding these
                    // two.
                    lp.flags = WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
                    lp.gravity = Gravity.CENTER;
                    // A dim amount of zero leaves the screen behind the dialog undimmed.
                    lp.dimAmount = 0.0f;
                    dialog.getWindow().setAttributes(lp);
                    ((TextView) dialog.findViewById(R.id.textView2)).setText(outputMessage);
                    ((Button) dialog.findViewById(R.id.yes)).setOnClickListener(new DismissClickListener(this, dialog));
                    // A fragment with no activity throws here and the catch skips showing the
                    // dialog.
                    if (!this.fragment.getActivity().isFinishing()) {
                        dialog.show();
                    }
                }
            }
        } catch (Exception e) {
        }
    }
}
