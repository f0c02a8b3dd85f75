/*
 * Turns a tapped liker into a ProfileActivity launch. The row's Option gives label as userID,
 * value as userName and extra as picture, and category is fixed to user. NEW_TASK lets the start
 * work through the tapped view's context even when that context is not an activity.
 */
package app.prirorix.com;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import app.prirorix.com.instagram.ProfileActivity;
import app.prirorix.com.model.Option;

/**
 * Set on the likes grid in LikesDialogTask; a tapped liker opens ProfileActivity, as
 * LikerItemClickListener does.
 */
final class LikesGridItemClickListener implements AdapterView.OnItemClickListener {
	
	final LikesDialogTask task;
	LikesGridItemClickListener(final LikesDialogTask task)
	{
		this.task = task;
	}
	
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Option item = (Option) parent.getAdapter().getItem(position);
		Intent profileIntent = new Intent(view.getContext(), ProfileActivity.class);
		profileIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		profileIntent.putExtra("userID", item.label);
		profileIntent.putExtra("category", "user");
		profileIntent.putExtra("userName", item.value);
		profileIntent.putExtra("picture", item.extra);
		view.getContext().startActivity(profileIntent);
		  }
}
