package app.prirorix.com;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

/**
 * Creates and upgrades the newfriend table. friendid is the primary key, so a second row with the
 * same friendid breaks the constraint, while _id is a plain integer with no autoincrement.
 * Upgrading drops every row.
 */
public class NewFriendTable{
	private static final String CREATE_TABLE= "CREATE TABLE IF NOT EXISTS newfriend (_id integer, friendname text, token text, friendid text primary key , friendbday text);";

	public static void createTable(SQLiteDatabase database) {
		database.execSQL(CREATE_TABLE);
	}

	public static void upgradeTable(SQLiteDatabase database, int oldVersion, int newVersion) {
		Log.w(NewFriendTable.class.getName(), "Upgrading database from version "
		+ oldVersion + " to " + newVersion + ", which will destroy all old data");
		database.execSQL("DROP TABLE IF EXISTS newfriend");
		database.execSQL(CREATE_TABLE);
	}

}
