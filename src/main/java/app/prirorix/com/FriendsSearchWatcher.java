package app.prirorix.com;

import android.database.Cursor;
import android.text.Editable;
import android.text.TextWatcher;

final class FriendsSearchWatcher
  implements TextWatcher
{
  final FriendsList list;

  FriendsSearchWatcher(FriendsList paramFriendsList)
  {
    this.list = paramFriendsList;
  }

  public final void afterTextChanged(Editable paramEditable)
  {
  }

  public final void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
  }

  /**
   * Selects the first row whose name matches the typed text case-insensitively. Empty text matches
   * row 0, names shorter than the text are skipped, and any exception is ignored.
   */
  public final void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
    try
    {
      String str1 = this.list.searchBox.getText().toString();
      int i = str1.length();
      Cursor localCursor = this.list.adapter.getCursor();
      if (localCursor.moveToFirst())
      {
        // j counts cursor rows, so list positions must follow cursor order.
        int j = 0;
        do
        {
          String str2 = localCursor.getString(localCursor.getColumnIndex("friendname"));
          // select the first friend whose name starts with the typed text
          if (str2.length() >= i && str1.equalsIgnoreCase((String)str2.subSequence(0, i)))
          {
            this.list.friendsList.setSelection(j);
            localCursor.moveToLast();
            break;
          }
          j++;
        }
        while (localCursor.moveToNext());
      }
      else
      {
        return;
      }
    }
    catch (Exception localException)
    {
    }
  }
}
