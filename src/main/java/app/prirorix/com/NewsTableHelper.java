/*
 * Creates and rebuilds the single newstable table of the news database, called from
 * NewsDatabaseHelper. Every column is text except the integer timedelta, and the text _id is the
 * primary key. CREATE TABLE IF NOT EXISTS makes creation harmless when the table is already there.
 */
package app.prirorix.com;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public class NewsTableHelper {
    // Table creation SQL statement
    private static final String NEWS_TABLE_CREATE = "CREATE TABLE IF NOT EXISTS newstable (_id text primary key, link text , desc text , type text, name text, commentsjson text, pic text, shares text, likes text, comments text, text text, fromid text, ptime text, newstype text, videourl text, pictureurl text, picturelrurl text, commentsjsoninsta text, userlikes text, profilepic text, tags text, usersinphoto text, timedelta integer, token text, fromname text);";

    public static void createTable( SQLiteDatabase db ) {
        db.execSQL( NEWS_TABLE_CREATE );
    }

    /**
     * Both version numbers are only logged: any upgrade drops the table and recreates it empty, so
     * cached news must be loaded again.
     */
    public static void upgradeTable( SQLiteDatabase db, int oldVersion, int newVersion ) {
        Log.w( NewsTableHelper.class.getName(), "Upgrading database from version " + oldVersion + " to " + newVersion + ", which will destroy all old data" );
        db.execSQL( "DROP TABLE IF EXISTS newstable" );
        db.execSQL( NEWS_TABLE_CREATE );
    }
}
