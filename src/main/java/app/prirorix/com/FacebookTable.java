package app.prirorix.com;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

/**
 * Holds the SQL for the facebook table of user ids and tokens. IF NOT EXISTS makes createTable
 * harmless when the table already exists, while upgradeTable drops and recreates it, discarding
 * every stored row.
 */
public class FacebookTable {
	
	private static final String CREATE_TABLE= "CREATE TABLE IF NOT EXISTS facebook (_id integer primary key autoincrement, userid text not null, usertoken text not null);";
	
	public static void createTable(SQLiteDatabase database) {
		database.execSQL(CREATE_TABLE);
	}
	
	public static void upgradeTable(SQLiteDatabase database, int oldVersion, int newVersion) {
		Log.w(FacebookTable.class.getName(), "Upgrading database from version "
		+ oldVersion + " to " + newVersion + ", which will destroy all old data");
		database.execSQL("DROP TABLE IF EXISTS facebook");
		database.execSQL(CREATE_TABLE);
	}
	
}
