/*
 * Image picker activity: it queries MediaStore for image ids, newest first, and binds each row to
 * a grid cell whose thumbnail ImageFetcher loads, passing a third of the screen width as the size.
 * The select button turns the first checked id into a content Uri and sets it as the result.
 * selectClicked only sets the result and finishSelection only finishes, so setResult has to come
 * before finish for the caller to receive it. The cursor is opened in onCreate and closed in
 * onDestroy.
 */
package app.prirorix.com.imageschooser;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ResourceCursorAdapter;

import app.fastphotosforfacebook.com.R;

/**
 * Shows the device's images as thumbnails in a grid. The select button hands the checked image's
 * Uri back as the activity result; with nothing checked the result stays RESULT_CANCELED.
 */
public class MultiImageChooserActivity extends Activity {

	/** The chooser that SelectClickListener finishes. */
	final Activity chooser = this;

	/**
	 * Created once and used by every bindView call.
	 */
	private final ImageFetcher fetcher = new ImageFetcher();

	private GridView grid;

	private Cursor cursor;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chooser);
		// three columns, so a cell is at least a third of the screen width high
		final int cellHeight = getResources().getDisplayMetrics().widthPixels / 3;
		// Only _ID is projected: bindView reads column 0 as the image id, and the CursorAdapter
		// needs the _id column for its item ids.
		cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media._ID }, null, null,
				MediaStore.Images.Media.DATE_ADDED + " DESC");
		grid = (GridView) findViewById(R.id.grid);
		grid.setAdapter(new ResourceCursorAdapter(this, R.layout.chooser_cell, cursor, 0) {
			@Override
			public void bindView(final View view, final Context context, final Cursor row) {
				final ImageView thumb = (ImageView) view.findViewById(R.id.thumb);
				// a recycled cell may have been hidden for an image without thumbnail
				thumb.setVisibility(View.VISIBLE);
				// Column 0 is the _ID; cellHeight is passed as the target size of the thumbnail.
				fetcher.loadImage(row.getInt(0), thumb, cellHeight);
			}
		});
		findViewById(R.id.select).setOnClickListener(new SelectClickListener(this));
	}

	/**
	 * Sets the checked image's content Uri as the result data.
	 */
	public void selectClicked(final View view) {
		// The item ids are MediaStore _ID values because the CursorAdapter takes them from the _id
		// column. An empty array means nothing is checked; with several checked, only the first is
		// returned.
		final long[] chosen = grid.getCheckedItemIds();
		if (chosen.length > 0) {
			setResult(RESULT_OK, new Intent().setData(ContentUris.withAppendedId(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI, chosen[0])));
		}
	}

	/**
	 * Finishing delivers whatever result selectClicked set; without an earlier setResult the
	 * caller gets RESULT_CANCELED and no data.
	 */
	static void finishSelection(final Activity chooser) {
		chooser.finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A content resolver query can return null, so the cursor may be missing here.
		if (cursor != null) {
			cursor.close();
		}
	}
}
