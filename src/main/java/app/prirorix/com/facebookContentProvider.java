/*
 * Exposes one SQLite table, facebook, through a ContentProvider with a single URI pattern.
 * onCreate builds the database helper, and query, insert and delete each open the database through
 * it. Each of the three accepts only the exact table URI, matched as code 10, and throws
 * IllegalArgumentException for any other URI. insert and delete notify observers of that URI, and
 * query registers its cursor for those notifications so that open cursors can reload.
 */
package app.prirorix.com;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import java.util.Arrays;
import java.util.HashSet;

public class facebookContentProvider extends ContentProvider {

	private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
	
	public static final Uri contentUri = Uri.parse("content://app.fastphotofacebook.com.FACEBOOK.contentprovider/FACEBOOK");
	
	private FacebookDatabaseHelper dbHelper;
	
	static {
		// Only the bare table path matches; a row URI such as contentUri + "/5", as returned by
		// insert, gets NO_MATCH and is rejected below.
		uriMatcher.addURI("app.fastphotofacebook.com.FACEBOOK.contentprovider", "FACEBOOK", 10);
	}

	@Override
	public boolean onCreate() {
		dbHelper = new FacebookDatabaseHelper(getContext());
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
		
		String[] availableColumns = {"_id", "userid", "usertoken"};
		// A null projection skips the check and returns every column; {"userid", "token"} throws
		// because "token" is not one of the three allowed names.
		if (projection != null) {
			HashSet<String> requestedColumns = new HashSet<String>(
					Arrays.asList(projection));
			HashSet<String> availableColumnsSet = new HashSet<String>(
					Arrays.asList(availableColumns));
			// Checking if the requested columns are available
			if (!availableColumnsSet.containsAll(requestedColumns)) {
				throw new IllegalArgumentException(
						"Unknown columns in projection");
			}
		}
		
		queryBuilder.setTables("facebook");
		// Strict mode has the builder check the caller's selection before it runs the query.
		queryBuilder.setStrict(true);
		
		int uriType = uriMatcher.match(uri);
		switch (uriType) {
		case 10:
			break;
		default:
			throw new IllegalArgumentException("Unknown URI: " + uri);
		}
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// No grouping or having clause is used, so the cursor holds one row per matching table
		// row.
		Cursor cursor = queryBuilder.query(db, projection, selection,selectionArgs, null, null, sortOrder);
		// Ties the cursor to this URI so the notifyChange calls in insert and delete reach it.
		cursor.setNotificationUri(getContext().getContentResolver(), uri);
		
		return cursor;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		int uriType = uriMatcher.match(uri);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		
		long id = 0;
		switch (uriType) {
		case 10:
			id = db.insert("facebook", null, values);
			getContext().getContentResolver().notifyChange(uri, null);
			// The new row's URI, e.g. contentUri + "/5"; db.insert gives -1 on failure, and that value
			// lands in the path.
			return Uri.parse(contentUri + "/" + id);
		default:
			throw new IllegalArgumentException("Unknown URI: " + uri);
		}	
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		int uriType = uriMatcher.match(uri);
		SQLiteDatabase db = dbHelper.getWritableDatabase();

		int rowsDeleted = 0;
		switch (uriType) {
		case 10:
			// A null selection deletes every row in the table, and the returned count includes all
			// of them.
			rowsDeleted = db.delete("facebook", selection, selectionArgs);
			// Observers are notified even when no rows were deleted.
			getContext().getContentResolver().notifyChange(uri, null);
			break;
		default:
			throw new IllegalArgumentException("Unknown URI: " + uri);
		}
		return rowsDeleted;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		return 0;
	}

}
