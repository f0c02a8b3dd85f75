/*
 * Moves the friends list as the user types. On each text change it walks the adapter's cursor from
 * the first row and selects the first friend whose name begins with the typed text, ignoring case.
 */
package app.prirorix.com;

import android.database.Cursor;
import android.text.Editable;
import android.text.TextWatcher;

final class FriendsSearchWatcher
  implements TextWatcher
{
  final FriendsList list;

  FriendsSearchWatcher(FriendsList activity)
  {
    this.list = activity;
  }

  public final void afterTextChanged(Editable s)
  {
  }

  public final void beforeTextChanged(CharSequence s, int start, int count, int after)
  {
  }

  public final void onTextChanged(CharSequence s, int start, int before, int count)
  {
    try
    {
      // Reads the search box itself rather than the s argument, so the box's full current content
      // is what gets matched.
      String typed = this.list.searchBox.getText().toString();
      int typedLength = typed.length();
      Cursor cursor = this.list.adapter.getCursor();
      // An empty cursor returns at once and leaves the selection as it is.
      if (cursor.moveToFirst())
      {
        // row counts cursor rows, so list positions must follow cursor order.
        int row = 0;
        do
        {
          String name = cursor.getString(cursor.getColumnIndex("friendname"));
          // select the first friend whose name starts with the typed text
          if (name.length() >= typedLength && typed.equalsIgnoreCase((String)name.subSequence(0, typedLength)))
          {
            this.list.friendsList.setSelection(row);
            // This leaves the adapter's cursor on its last row; the position it had before is not
            // restored.
            cursor.moveToLast();
            break;
          }
          row++;
        }
        while (cursor.moveToNext());
      }
      else
      {
        return;
      }
    }
    catch (Exception e)
    {
    }
  }
}
