/*
 * Handles taps on a row's icon by opening ProfileActivity for that row's item, with item.website
 * as the "userID" extra and "user" as the category.
 */
package app.prirorix.com;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.prirorix.com.instagram.ProfileActivity;
import app.prirorix.com.model.UserProfile;
import app.fastphotosforfacebook.com.R;

final class ProfileIconClickListener implements View.OnClickListener{

	final NewsAdapter adapter;
	private final UserProfile item;
	
	ProfileIconClickListener(final NewsAdapter adapter, final UserProfile listItem){
		this.adapter = adapter;
		this.item = listItem;
	}
	
	@Override
	public void onClick(View v) {
		Intent profilePage = new Intent(adapter.context,ProfileActivity.class);
    	profilePage.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    	profilePage.putExtra("userID",item.website);
    	profilePage.putExtra("category","user");
    	// adapter.context must be an Activity, or the cast on the next line throws; the transition
    	// override takes effect only when it runs right after startActivity.
    	adapter.context.startActivity(profilePage);
    	((Activity)adapter.context).overridePendingTransition(R.anim.indialogz, R.anim.outdialogz);	
	}
	
}
