package app.prirorix.com;

import android.database.Cursor;
import android.os.AsyncTask;

public final class FixPositionTask extends AsyncTask
{
  final Hackbook activity;

  public FixPositionTask(Hackbook paramHackbook)
  {
    this.activity = paramHackbook;
  }

  // Finds where the row shown at the given position of the old cursor now sits in the adapter's cursor; -1 on error.
  private Integer findPosition(Object[] paramArrayOfObject)
  {
    Integer localInteger2;
    Cursor localCursor1 = null;
    try
    {
      // The arguments are the old position and the old cursor. A null old cursor or a missing
      // adapter cursor returns the position unchanged.
      localInteger2 = (Integer)paramArrayOfObject[0];
      localCursor1 = (Cursor)paramArrayOfObject[1];
      if (localCursor1 != null)
      {
        int i = localCursor1.getColumnIndex("_id");
        localCursor1.moveToPosition(localInteger2.intValue());
        String str1 = localCursor1.getString(i);
        Cursor localCursor = this.activity.feedAdapter.getCursor();
        if (localCursor != null)
        {
          localCursor.moveToPosition(localInteger2.intValue());
          // The same _id at the same position means nothing moved. Otherwise every row is scanned,
          // and the old position is kept if the id is gone.
          if (!localCursor.getString(i).equals(str1))
          {
            for (int j = 0; j < localCursor.getCount(); j++)
            {
              localCursor.moveToPosition(j);
              String str2 = localCursor.getString(i);
              if (str2.equals(str1))
              {
                localCursor1.close();
                return Integer.valueOf(j);
              }
            }
            localCursor1.close();
            return localInteger2;
          }
          if (!localCursor1.isClosed())
            localCursor1.close();
        }
      }
    }
    catch (Exception localException)
    {
      localInteger2 = Integer.valueOf(-1);
      if (localCursor1 != null)
        localCursor1.close();
    }
    return localInteger2;
  }

  protected final Object doInBackground(Object[] paramArrayOfObject)
  {
    return findPosition(paramArrayOfObject);
  }

  protected final void onPostExecute(Object paramObject)
  {
    Integer localInteger = (Integer)paramObject;
    // -1 marks a failure and leaves the grid as it is; other values are posted to the grid's
    // queue.
    if (localInteger.intValue() != -1)
      this.activity.gridView.post(new Hackbook.ScrollToPosition(this, localInteger));
  }
}
