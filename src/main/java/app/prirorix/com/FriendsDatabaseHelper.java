package app.prirorix.com;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class FriendsDatabaseHelper extends SQLiteOpenHelper
{
  public FriendsDatabaseHelper(Context paramContext)
  {
    // Raising the version from 2 makes existing installs run onUpgrade with the old and new
    // version numbers.
    super(paramContext, "friendsdbprovider", null, 2);
  }

  public final void onCreate(SQLiteDatabase paramSQLiteDatabase)
  {
    NewFriendTable.createTable(paramSQLiteDatabase);
  }

  public final void onUpgrade(SQLiteDatabase paramSQLiteDatabase, int paramInt1, int paramInt2)
  {
    NewFriendTable.upgradeTable(paramSQLiteDatabase, paramInt1, paramInt2);
  }
}
