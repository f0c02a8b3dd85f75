/*
 * Loads the users who liked a post and shows them in the shared
 * NewsInstagramReadingFragment.peopleDialog. loadLikers puts the fragment's feedUrl value into
 * "media/<value>/likes", GETs up to 300 likers, parses them with UserListParser and wraps them in
 * a PeopleAdapter. It returns null on an empty, "false" or failed reply. onPostExecute tries to
 * dismiss the shared progress dialog every time. Only when the adapter has at least one row does
 * it lay out the people dialog, wire its close button and item clicks, and show it.
 */
package app.prirorix.com.instagram;

import android.os.AsyncTask;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;

import app.prirorix.com.PeopleAdapter;
import app.prirorix.com.UserListParser;
import app.prirorix.com.Utility;
import app.prirorix.com.model.Option;
import app.fastphotosforfacebook.com.R;

import java.util.ArrayList;
import java.util.List;

import lib.instagram.api.client.ApiClient;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public final class LikersLoadTask extends AsyncTask {
    private final NewsItemListFragment fragment;

    public LikersLoadTask(NewsItemListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected PeopleAdapter doInBackground(Object... params) {

        PeopleAdapter adapter = null;
        // The execute params are ignored; the media id comes only from the fragment.
        adapter = loadLikers();

        return adapter;
    }

    @Override
    protected void onPostExecute(Object props) {
        PeopleAdapter adapter = (PeopleAdapter) props;
        try {
            // Dismissed before the result is checked, so it closes even when no likers are found.
            if (NewsInstagramReadingFragment.progressDialog != null)
                NewsInstagramReadingFragment.progressDialog.dismiss();
        } catch (Exception e) {
        }

        try {
            // Zero likers or a failed load shows nothing at all, not even a message.
            if (adapter != null && adapter.getCount()>0) {
                // Setting the content on each run replaces earlier content, so the grid and close
                // button are fresh views every time.
                NewsInstagramReadingFragment.peopleDialog.setContentView(R.layout.peoplegrid_dialog);
                NewsInstagramReadingFragment.peopleDialog.setCancelable(true);
                WindowManager.LayoutParams lays =NewsInstagramReadingFragment.peopleDialog.getWindow()
                        .getAttributes();
                // Assigning flags replaces the window's flags; WRAP_CONTENT and CENTER make a
                // small centred box sized to the grid.
                lays.flags = WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
                lays.height = WindowManager.LayoutParams.WRAP_CONTENT;
                lays.width = WindowManager.LayoutParams.WRAP_CONTENT;
                lays.gravity = Gravity.CENTER;
                lays.dimAmount = 0.00f;
                NewsInstagramReadingFragment.peopleDialog.getWindow().setAttributes(lays);


                GridView grid = (GridView) NewsInstagramReadingFragment.peopleDialog.findViewById(R.id.faster);

                Button btnClose = (Button) NewsInstagramReadingFragment.peopleDialog
                        .findViewById(R.id.buttonclose);
                btnClose.setOnClickListener(new DismissLikersListener(this));

                // The listener is given the grid so that it reads items from the adapter set on
                // the next line.
                grid.setOnItemClickListener(new LikerItemClickListener(this,grid));

                grid.setAdapter(adapter);

                adapter.notifyDataSetChanged();
                NewsInstagramReadingFragment.peopleDialog.show();

            }
        } catch (Exception e) {
        }
    }


    private PeopleAdapter loadLikers() {
        PeopleAdapter adapter=null;
        try {

            List<NameValuePair> parameters = new ArrayList<>(1);
            String count = "300";
            parameters.add(new BasicNameValuePair("count", count));

            ApiClient client = new ApiClient(Utility.apiToken);

            // The fragment's feedUrl value is used as the path segment between "media/" and
            // "/likes".
            String feedUrl = "media/" + this.fragment.feedUrl + "/likes";
            String feed = client.request("GET", feedUrl, parameters);

            // Unlike the comments load, no minimum length is required of the reply here.
            if (feed != null && !feed.equals("") && !feed.equals("false")) {
                UserListParser parser = new UserListParser(feed);
                parser.parse();
                List<Option> items = parser.getPeople();
                // An exception while parsing or building leaves adapter null, which onPostExecute
                // treats as no likers.
                adapter = new PeopleAdapter(fragment.getActivity(), items);
            }
        } catch (Exception e) {

        }
        return adapter;
    }
}
