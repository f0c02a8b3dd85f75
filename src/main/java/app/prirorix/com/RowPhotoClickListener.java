/*
 * A click listener bound to one list row. It keeps the adapter for its context and the row's
 * profile, and opens the picture screen with the dialog transition.
 */
package app.prirorix.com;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.prirorix.com.model.UserProfile;
import app.fastphotosforfacebook.com.R;

/**
 * Opens ImageView_News with the row's picture URL (item.status) as "urlPhoto".
 */
final class RowPhotoClickListener implements View.OnClickListener{

	final NewsAdapter adapter;
	private final UserProfile item;
	
	RowPhotoClickListener(final NewsAdapter adapter, final UserProfile listItem){
		this.adapter = adapter;
		this.item = listItem;
	}
	
	/**
	 * adapter.context must be an Activity: the cast below throws otherwise, and no NEW_TASK flag
	 * is set.
	 */
	@Override
	public void onClick(View v) {
		Intent mintent = new Intent(adapter.context,ImageView_News.class);
		// status is read at click time, so a change to the item after binding is reflected in the
		// URL sent.
		mintent.putExtra("urlPhoto", item.status);
		adapter.context.startActivity(mintent);
		((Activity)adapter.context).overridePendingTransition(R.anim.indialogz, R.anim.outdialogz);	
	}
	
}
