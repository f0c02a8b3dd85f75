package app.prirorix.com;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the "facebookdb" database at version 1 and creates or upgrades it only through
 * FacebookTable's static methods, so the facebook table is the only table handled here.
 */
public final class FacebookDatabaseHelper extends SQLiteOpenHelper {
	public FacebookDatabaseHelper(Context context) {
		super(context, "facebookdb", null, 1);
	}

	@Override
		public final void onCreate(SQLiteDatabase database) {
			FacebookTable.createTable(database);
		}

	@Override
		public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {

			FacebookTable.upgradeTable(database, oldVersion, newVersion);
		}

}
