/*
 * Opens the "newsdb" SQLite database at schema version 19 and leaves table creation and upgrades
 * to NewsTableHelper. Raising the version makes an existing database drop and rebuild the news
 * table, losing its stored rows.
 */
package app.prirorix.com;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class NewsDatabaseHelper extends SQLiteOpenHelper {
    private static final int DATABASE_VERSION = 19;

    public NewsDatabaseHelper( Context context ) {
        super( context, "newsdb", null, DATABASE_VERSION );
    }

    @Override
    public final void onCreate( SQLiteDatabase database ) {
        NewsTableHelper.createTable( database );
    }

    @Override
    public final void onUpgrade( SQLiteDatabase database, int oldVersion, int newVersion ) {
        NewsTableHelper.upgradeTable( database, oldVersion, newVersion );
    }
}
