/*
 * Opens the reading screen for a tapped grid cell and, when listId is 0, also starts a background
 * NewsFeedSyncTask. The intent carries the position, the adapter's item count, an origin flag of
 * "0" and the current listId. On Lollipop and later the launch uses a scene transition; otherwise
 * it uses the indialogz/outdialogz animations.
 */
package app.prirorix.com;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.view.View;
import android.widget.AdapterView;

import app.prirorix.com.feed.NewsFeedSyncTask;
import app.fastphotosforfacebook.com.R;

final class GridItemClickListener
  implements AdapterView.OnItemClickListener
{
  final Hackbook activity;

  GridItemClickListener(Hackbook activity)
  {
    this.activity = activity;
  }

  public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    Intent intent = new Intent(this.activity, newsCursorReadingFragment.class);
    // The position is shifted to start at 1; for example, the third cell (position 2) is sent as
    // 3.
    intent.putExtra("position", position + 1);
    intent.putExtra("size", this.activity.feedAdapter.getCount());
    intent.putExtra("newsfeedorigin", "0");
    intent.putExtra("idlist", this.activity.listId);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
    {
      this.activity.startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(this.activity).toBundle());
    }
    else
    {
      this.activity.startActivity(intent);
      // Must come right after startActivity so it applies to that launch's transition.
      this.activity.overridePendingTransition(R.anim.indialogz, R.anim.outdialogz);
    }
    // Only listId 0 starts a sync, keyed by the _id of the row before the tapped one together
    // with the current feed type, so the tapped row comes again; the first cell asks for the
    // newest page ("NA").
    if (this.activity.listId == 0)
    {
      String maxId = "NA";
      if (position != 0)
      {
        // Reads from feedCursor, not the adapter's cursor, so the two must list rows in the same
        // order for position - 1 to name the right row.
        this.activity.feedCursor.moveToPosition(position - 1);
        maxId = this.activity.feedCursor.getString(this.activity.feedCursor.getColumnIndex("_id"));
      }
      NewsFeedSyncTask syncTask = new NewsFeedSyncTask();
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
      {
        // On Honeycomb and later the task runs on the thread pool, so it can run alongside other
        // AsyncTasks instead of queuing behind them on the default serial executor. Both branches
        // pass the same four parameters.
        syncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Object[] { this.activity, Integer.valueOf(0), Utility.userKey, maxId });
        return;
      }
      syncTask.execute(new Object[] { this.activity, Integer.valueOf(0), Utility.userKey, maxId });
    }
  }
}
