/*
 * Handles pull-to-refresh on the Hackbook grid. It shows the loading indicator, calls
 * Hackbook.savePosition and Hackbook.showRows on the UI thread, and then starts a FeedLoader task
 * with the activity, a list id and the user key.
 */
package app.prirorix.com;

import android.os.AsyncTask;
import android.os.Build;
import android.view.View;
import android.widget.GridView;

import app.prirorix.com.feed.FeedLoader;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class HackbookRefreshListener
  implements PullToRefreshBase.OnRefreshListener<GridView>
{
  final Hackbook activity;

  HackbookRefreshListener(Hackbook activity)
  {
    this.activity = activity;
  }

  /**
   * Shows the indicator, then reloads. A positive listId is passed through and anything else
   * becomes 0 (the own feed, which listId 0 shows), always with the current feed type.
   */
  public final void onRefresh(PullToRefreshBase<GridView> refreshView)
  {
    this.activity.loadingIndicator.setVisibility(View.VISIBLE);
    // Both static calls finish before the loader starts, so whatever they record or display comes
    // before any new data arrives.
    Hackbook.savePosition(this.activity);
    Hackbook.showRows(this.activity);
    FeedLoader loader = new FeedLoader();
    if (this.activity.listId > 0)
    {
      // On Honeycomb and later the loader uses the thread-pool executor, because plain execute()
      // would queue it behind other AsyncTasks.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
      {
        loader.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Object[] { this.activity, Integer.valueOf(this.activity.listId), Utility.userKey });
        return;
      }
      loader.execute(new Object[] { this.activity, Integer.valueOf(this.activity.listId), Utility.userKey });
      return;
    }
    // Zero and negative list ids both reach this point; for example, listId -1 loads with id 0.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
    {
      loader.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Object[] { this.activity, Integer.valueOf(0), Utility.userKey });
      return;
    }
    loader.execute(new Object[] { this.activity, Integer.valueOf(0), Utility.userKey });
  }
}
