/*
 * Content provider over one SQLite table. query, insert and delete go straight to the helper's
 * database and notify observers of the given Uri, so cursors from query learn when to reload.
 * update changes nothing, and getType reports no MIME type. The Uri only drives notifications; it
 * selects neither the table nor a row.
 */
package app.prirorix.com;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

/**
 * Exposes the NEWS store, table newstable of NewsDatabaseHelper. Every refresh inserts the same
 * _id again, so insert replaces the stored row instead of failing.
 */
public class newsContentProvider extends ContentProvider {

	/**
	 * The cursor reader uses this Uri both to query and, through the notification Uri, to observe
	 * changes.
	 */
	public static final Uri contentUri = Uri.parse("content://app.fastphotofacebook.com.NEWS.contentprovider/NEWS");

	String table = "newstable";
	SQLiteOpenHelper dbHelper;

	@Override
	public boolean onCreate() {
		dbHelper = new NewsDatabaseHelper(getContext());
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		// No grouping or having clause is passed; projection, selection and sort come straight
		// from the caller.
		Cursor cursor = dbHelper.getWritableDatabase().query(table, projection, selection, selectionArgs, null, null, sortOrder);
		// Ties the cursor to uri, so the notifyChange calls in insert and delete reach it.
		cursor.setNotificationUri(getContext().getContentResolver(), uri);
		return cursor;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		// With CONFLICT_REPLACE, a row whose _id already exists is removed and the new one
		// inserted. The returned id is the new row id, or -1 if the insert failed, which still
		// yields a Uri ending in -1.
		long id = dbHelper.getWritableDatabase().insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE);
		getContext().getContentResolver().notifyChange(uri, null);
		return ContentUris.withAppendedId(uri, id);
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		int rowsDeleted = dbHelper.getWritableDatabase().delete(table, selection, selectionArgs);
		// Observers are notified even when no row matched.
		getContext().getContentResolver().notifyChange(uri, null);
		return rowsDeleted;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		// Always reports zero changed rows; nothing is written.
		return 0;
	}
}
