/*
 * Inherits all query and write code from newsContentProvider and changes only the table and
 * database helper it uses. Both are set in onCreate, before any request is served.
 */
package app.prirorix.com;

import android.net.Uri;

/**
 * Exposes the FRIENDS store, table newfriend of FriendsDatabaseHelper, the same way the NEWS
 * provider does (friendid is the key that insert replaces on).
 */
public class FriendsListContentProvider extends newsContentProvider {

	public static final Uri contentUri = Uri.parse("content://app.fastphotofacebook.com.FRIENDS.contentprovider/FRIENDS");

	@Override
	public boolean onCreate() {
		table = "newfriend";
		dbHelper = new FriendsDatabaseHelper(getContext());
		return true;
	}
}
