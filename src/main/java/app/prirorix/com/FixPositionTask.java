/*
 * Keeps the grid on the same feed item after the adapter's cursor changes. In the background,
 * findPosition reads the _id of the row at the given position in the old cursor and looks it up in
 * the adapter's current cursor. onPostExecute then posts a scroll to the result on the grid view,
 * unless the result is -1.
 */
package app.prirorix.com;

import android.database.Cursor;
import android.os.AsyncTask;

public final class FixPositionTask extends AsyncTask
{
  final Hackbook activity;

  public FixPositionTask(Hackbook activity)
  {
    this.activity = activity;
  }

  // Finds where the row shown at the given position of the old cursor now sits in the adapter's cursor; -1 on error.
  private Integer findPosition(Object[] params)
  {
    Integer position;
    Cursor oldCursor = null;
    try
    {
      position = (Integer)params[0];
      oldCursor = (Cursor)params[1];
      if (oldCursor != null)
      {
        // The old cursor's _id column index is also used on the new cursor, so both must share the
        // same column layout.
        int idColumn = oldCursor.getColumnIndex("_id");
        oldCursor.moveToPosition(position.intValue());
        String oldId = oldCursor.getString(idColumn);
        Cursor newCursor = this.activity.feedAdapter.getCursor();
        if (newCursor != null)
        {
          newCursor.moveToPosition(position.intValue());
          // Fast path: when the same _id still sits at the old position, that position is returned
          // unchanged.
          if (!newCursor.getString(idColumn).equals(oldId))
          {
            // Linear scan of the new cursor. For example, if old row 5 held id "x" and "x" now
            // sits at row 7, the result is 7; if "x" is gone, 5 is returned.
            for (int j = 0; j < newCursor.getCount(); j++)
            {
              newCursor.moveToPosition(j);
              if (newCursor.getString(idColumn).equals(oldId))
              {
                oldCursor.close();
                return Integer.valueOf(j);
              }
            }
            oldCursor.close();
            return position;
          }
          if (!oldCursor.isClosed())
            oldCursor.close();
        }
      }
    }
    catch (Exception e)
    {
      // Any exception yields -1, so onPostExecute skips the scroll. This includes a bad cast of
      // params or reading a row past the end of either cursor.
      position = Integer.valueOf(-1);
      if (oldCursor != null)
        oldCursor.close();
    }
    return position;
  }

  protected final Object doInBackground(Object[] params)
  {
    return findPosition(params);
  }

  protected final void onPostExecute(Object result)
  {
    Integer position = (Integer)result;
    if (position.intValue() != -1)
      this.activity.gridView.post(new Hackbook.ScrollToPosition(this, position));
  }
}
