/*
 * Opens the "friendsdbprovider" SQLite database at schema version 2 and hands table creation and
 * upgrades to NewFriendTable. Raising the version passed to the superclass is what makes onUpgrade
 * run on existing installs.
 */
package app.prirorix.com;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class FriendsDatabaseHelper extends SQLiteOpenHelper
{
  public FriendsDatabaseHelper(Context context)
  {
    super(context, "friendsdbprovider", null, 2);
  }

  public final void onCreate(SQLiteDatabase database)
  {
    NewFriendTable.createTable(database);
  }

  public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion)
  {
    NewFriendTable.upgradeTable(database, oldVersion, newVersion);
  }
}
