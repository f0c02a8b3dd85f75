/*
 * Fetches the accounts that liked a post on a background thread and shows them in a grid inside
 * NewsReadingFragment's static peopleDialog. doInBackground builds a PeopleAdapter from the parsed
 * user list. onPostExecute then runs on the UI thread: it dismisses the progress dialog opened by
 * the click listener, and only when at least one person came back it lays out, wires and shows the
 * people dialog. Exceptions there, including a null peopleDialog, are caught, so nothing is shown
 * in that case.
 */
package app.prirorix.com;

import android.os.AsyncTask;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;

import rest.api.client.core.ApiClient;
import app.fastphotosforfacebook.com.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;


public final class LikesDialogTask extends
        AsyncTask<String,Void,PeopleAdapter>  {
	
final NewsItemFragment parent;	

	public LikesDialogTask(final NewsItemFragment parent) {
		this.parent = parent;
	}

	protected final PeopleAdapter doInBackground(final String... args) {
		return loadLikes(args);
	}
	
	protected final void onPostExecute(final PeopleAdapter adapter) {

        // The progress dialog is closed first, in its own try, so it goes away even when no likes
        // arrive or the dialog setup below throws.
        try {
        	if (NewsReadingFragment.progressDialog != null)
        	NewsReadingFragment.progressDialog.dismiss();
        } catch (Exception e) {

        }

    try {
            // A null adapter (failed request, or an empty or "false" response) or an empty list
            // leaves the people dialog hidden.
            if (adapter != null && adapter.getCount() > 0) {
                    NewsReadingFragment.peopleDialog.setContentView(R.layout.peoplegrid_dialog);
                    NewsReadingFragment.peopleDialog.setCancelable(true);
                    WindowManager.LayoutParams lp1 = NewsReadingFragment.peopleDialog.getWindow()
		                    .getAttributes();
		                // The window is made non-touch-modal with no dimming, so touches outside
		                // the dialog reach the page behind it.
		                lp1.flags = WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
		                        | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
		                lp1.height = WindowManager.LayoutParams.WRAP_CONTENT;
		                lp1.width = WindowManager.LayoutParams.WRAP_CONTENT;
		                lp1.gravity = Gravity.CENTER;
		                lp1.dimAmount = 0.0f;
		                NewsReadingFragment.peopleDialog.getWindow().setAttributes(lp1);
		
		            // Both the close button and grid item clicks get listeners bound to this task;
		            // the adapter is attached after them and refreshed.
		            GridView peopleGrid = (GridView) NewsReadingFragment.peopleDialog.findViewById(R.id.faster);
		                ((Button) NewsReadingFragment.peopleDialog.findViewById(R.id.buttonclose)).setOnClickListener(new DismissDialogListener(this));
		
		                peopleGrid.setOnItemClickListener(new LikesGridItemClickListener(this));
		
		                peopleGrid.setAdapter(adapter);
		                adapter.notifyDataSetChanged();
		
		            try {
 		                	NewsReadingFragment.peopleDialog.show();
		                } catch (Exception e) {

                    }
            }
        }catch (Exception e) {

        }
    }

    /**
     * Requests "media/<id>/likes" with count=300, like LikersLoadTask; any failure gives null.
     */
    private PeopleAdapter loadLikes(String... args) {

        try {

            // The parameter list is sized for its one entry, the count.
            List<NameValuePair> parameters = new ArrayList<NameValuePair>(1);
            parameters.add(new BasicNameValuePair("count", "300"));
            String feed = new ApiClient(Utility.apiToken).request("GET", "media/" + args[0] + "/likes", parameters);
            // The body is parsed only when it is non-null, non-empty and not the literal "false";
            // otherwise control falls through to return null.
            if (feed != null && !feed.equals("") && !feed.equals("false")) {
                UserListParser parser = new UserListParser(feed);
                parser.parse();
                return new PeopleAdapter(parent.getActivity(), parser.getPeople());
            }

        } catch (Exception ex) {

        }

        return null;
    }
}
