/*
 * Shows friends from a cursor supplied later; it starts with none and watches the cursor for
 * content changes. bindView replaces the base binding, so the from and to arrays passed in are
 * never applied and only friendname is shown.
 */
package app.prirorix.com;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.support.v4.widget.SimpleCursorAdapter;
import android.view.View;
import android.widget.TextView;

import app.fastphotosforfacebook.com.R;

/**
 * Friend rows: the name goes into the row's "who" view, in white when the font setting is 0.
 */
public final class FriendCursorAdapter extends SimpleCursorAdapter {
	private int font;

	public FriendCursorAdapter(Context context, String[] from, int[] to, int font) {
		super(context, R.layout.friend_row, null, from, to, SimpleCursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER);
		this.font = font;
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		TextView who = (TextView) view.findViewById(R.id.who);
		who.setText(cursor.getString(cursor.getColumnIndex("friendname")));
		// font is fixed for the adapter's life, so recycled rows always get the same colour
		// treatment.
		if (font == 0) {
			who.setTextColor(Color.WHITE);
		}
	}
}
