/*
 * Click handler that reruns a search. After prepareSearch, a pending tag query is turned into a
 * lowercase user query and shown as the title. A SearchTask is then started, on the thread pool
 * where the API allows.
 */
package app.prirorix.com.instagram;

import android.os.AsyncTask;
import android.os.Build;
import android.view.View;

final class SearchSubmitListener implements View.OnClickListener {
    final SearchActivity activity;

    SearchSubmitListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.prepareSearch();
        // "NA" in userQuery means the last query was a tag. For example, tag "Cats" becomes user
        // query "cats".
        if (this.activity.userQuery.equals("NA")) {
            this.activity.userQuery = this.activity.tagQuery.toLowerCase();
            this.activity.tagQuery = "NA";
            this.activity.setTitle(this.activity.userQuery);
        }
        SearchTask task = new SearchTask(this.activity);
        if (Build.VERSION.SDK_INT >= 11) {
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
        } else {
            task.execute(new String[0]);
        }
    }
}
