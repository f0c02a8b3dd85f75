/*
 * A background task that asks the remote client for the user's feed, popular media or liked media.
 * It turns each returned entry into an insert for the news content provider and applies all of
 * them as one batch. execute needs the Context, which must be a Hackbook for the later handler
 * call, and an Integer feed type. loadFeed fills the shared operations list through parseFeed and
 * then applies whatever the list holds, even when it is empty.
 */
package app.prirorix.com.feed;

import android.content.ContentProviderOperation;
import android.content.Context;
import android.content.OperationApplicationException;
import android.os.AsyncTask;
import android.os.Message;
import android.os.RemoteException;

import app.prirorix.com.Hackbook;
import app.prirorix.com.Utility;
import app.prirorix.com.newsContentProvider;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import remote.api.client.http.InstagramClient;

public final class FeedLoader extends AsyncTask {
    /**
     * Recreated on each loadFeed call, filled by parseFeed, then handed to applyBatch.
     */
    ArrayList<ContentProviderOperation> operations;
    private Context context;
    private Hackbook hackbook;


    /**
     * Taken once per load, so every row of one batch gets the same timedelta.
     */
    private Long startTime;

    //1=popular, 2=favorites, 0=normal
    private int feedType = 0;

    /**
     * Runs on the UI thread after loadFeed, whether or not anything was stored. The activity is
     * params[0]; any failure to reach its handler is swallowed.
     */
    @Override
    protected void onPostExecute(Object result) {
        try {
            // notify the activity that the feed has been stored
            hackbook = (Hackbook) context;
            // Takes a pooled message with code 193001 and an empty string as its object, then
            // queues it.
            Message msg = Message.obtain(hackbook.handler, 193001,
                    0, 0, "");
            hackbook.handler.sendMessage(msg);
        }catch(Exception e) {}

    }

    @Override
    protected Object doInBackground(Object... params) {
        return loadFeed(params);
    }

    /**
     * Always returns null, so onPostExecute cannot tell success from failure. Request and parse
     * errors are printed and the batch is still applied. A failure before that point, such as a
     * bad cast of the params, skips the apply.
     */
    private Boolean loadFeed(Object... params) {

        try {

            // The batch array
            operations = new ArrayList<ContentProviderOperation>();

            context = (Context) params[0];
            feedType = (Integer) params[1];

            startTime = System.currentTimeMillis();

            try {

                // With the literal NA token no request is made, and an empty batch is applied.
                if (Utility.apiToken.equals("NA")){
                    // Not Logged in;
                } else {
                    List<NameValuePair> args = new ArrayList<NameValuePair>(1);
                    args.add(new BasicNameValuePair ("count", "30"));
                    InstagramClient mInstagram = new InstagramClient(Utility.apiToken);

                    String path = "/users/self/feed";

                    // Feed type 1 selects popular media and 2 selects liked media. Any other value
                    // keeps the self feed path.
                    if(feedType == 1) {
                        path = "/media/popular";
                    } else if(feedType == 2) {
                        path = "users/self/media/liked";
                    }

                    String response = mInstagram.request("GET", path, args);

                    // An empty response skips parsing and leaves operations empty.
                    if (!response.equals("")){

                        this.parseFeed(response);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            // Apply the batch
            try {
                // RemoteException and OperationApplicationException are printed here. Any other
                // exception from applyBatch falls to the outer catch.
                context
                        .getContentResolver()
                        .applyBatch(
                                "app.fastphotofacebook.com.NEWS.contentprovider",
                                operations
                        );

            } catch (RemoteException e) {
                e.printStackTrace();
            } catch (OperationApplicationException e) {
                e.printStackTrace();
            }


        } catch (Exception e) {
        }

        return  null;
    }

    /**
     * Appends one insert per element of the data array and returns true once the whole array is
     * read. On any exception it prints the error and returns false. Inserts built before the
     * failing element stay in operations and are still applied.
     */
    private boolean parseFeed(String responseString) {

        try {

            JSONTokener tk = new JSONTokener(responseString);
            JSONObject apiResponse = (JSONObject)tk.nextValue();
            JSONArray data = apiResponse.getJSONArray("data");

            int len = data.length();

            if (len > 0) {
                for (int i = 0; i < len; i++) {

                    JSONObject object = data.getJSONObject(i);

                    ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(newsContentProvider.contentUri);
                    // Lets the provider yield its transaction after this insert, so a long batch
                    // need not hold it throughout.
                    builder.withYieldAllowed(true);

                    if(feedType == 1) {


                        builder.withValue("newstype", "IP");
                        builder.withValue("token", "XYZ");
                    }
                    else if(feedType == 2)
                    {
                        builder.withValue("newstype", "IL");
                        builder.withValue("token", "XYZ");
                    }
                    else {
                        builder.withValue("newstype", "I");
                        builder.withValue("token", "NA");
                    }

                    builder.withValue("desc", "");
                    // This is the fetch start in milliseconds, not the post's own time, which goes
                    // to ptime.
                    builder.withValue("timedelta", startTime);
                    builder.withValue("shares", "0");

                    // A missing type defaults to image. Any other value makes the entry non-image,
                    // so its videos object is read below.
                    String type = object.optString("type", "image");
                    boolean isImage = (type.equals("image"));


                    builder.withValue("type",
                            object.optString("type", "image"));

                    JSONArray tags = object.optJSONArray("tags");

                    if (tags != null) {
                        // Turns the array text into a comma list, so ["sun","sea"] becomes
                        // sun,sea.
                        String tagString = tags.toString()
                                .replace("\"","")
                                .replace("[", "")
                                .replace("]","");
                        builder.withValue("tags", tagString);


                    } else {
                        builder.withValue("tags", "");
                    }


                    JSONObject comments = object.optJSONObject("comments");
                    if (comments != null) {
                        builder.withValue("commentsjsoninsta", comments.toString());
                        // The count is stored as text beside the raw comments JSON. With no
                        // comments object, only a count of 0 is stored.
                        builder.withValue("comments", comments.optString("count", "0"));


                    } else {
                        builder.withValue("comments", "0");
                    }



                    JSONObject likes = object.optJSONObject("likes");

                    if (likes != null) {
                        String myLikesCount = likes.optString("count", "0");
                        // A non-numeric count throws here and ends parsing through the generic
                        // catch.
                        Integer likeCount = Integer.parseInt(myLikesCount);

                        Integer likeCountInt = new Integer(likeCount);

                        // Integer division shortens large counts: 25300 becomes 25k, while exactly
                        // 10000 stays 10000. With no likes object, the likes column is left unset.
                        if (likeCountInt > 10000){
                            myLikesCount = (likeCountInt / 1000) + "k";
                        }

                        builder.withValue("likes", myLikesCount);
                    }

                    builder.withValue("ptime", object.optString("created_time", "").toString());
                    builder.withValue("link", object.optString("link", "").toString());

                    JSONObject images = object.optJSONObject("images");

                    if (images != null) {
                        // If either resolution object is absent, optJSONObject gives null and this
                        // call throws, which ends parsing at this element.
                        builder.withValue("picturelrurl", images.optJSONObject("low_resolution").optString("url", ""));
                        builder.withValue("pictureurl", images.optJSONObject("standard_resolution").optString("url", ""));
                    }

                    if (!isImage) {
                        JSONObject videos = object.optJSONObject("videos");

                        if (videos != null) {
                            builder.withValue("videourl", videos.optJSONObject("standard_resolution").optString("url", ""));
                        }
                    }

                    JSONObject caption = object.optJSONObject("caption");

                    if (caption != null) {
                        builder.withValue("name", caption.optString("text", ""));
                    }

                    JSONObject self = object.optJSONObject("user");

                    if (self != null) {
                        builder.withValue("fromname", self.optString("full_name", ""));
                        builder.withValue("fromid", self.optString("id", ""));
                        builder.withValue("profilepic", self.optString("profile_picture", ""));
                    }

                    builder.withValue("userlikes", object.optString("user_has_liked", "false"));
                    // The entry's id becomes the row key, or 0 if it is missing.
                    builder.withValue("_id", object.optString("id", "0"));

                    operations.add(builder.build());
                }
            }

            return true;
        } catch (JSONException e) {
            e.printStackTrace();
        } catch(Exception e) {
            e.printStackTrace();
        }

        return false;
    }
}
