/*
 * Opens ImageView_News for a post's picture. It passes videoUrl, the same URL the header image was
 * loaded from, as "urlPhoto", and plays the indialogz/outdialogz transition; the calling activity
 * stays open.
 */
package app.prirorix.com;

import android.content.Intent;
import android.view.View;

import app.prirorix.com.model.NewsItem;
import app.fastphotosforfacebook.com.R;

final class PhotoClickListener implements View.OnClickListener {

	private final NewsItem item;
	final NewsItemFragment parent;

	PhotoClickListener(final NewsItemFragment parent, final NewsItem firstPost)
	{
		this.parent = parent;
		this.item = firstPost;
	}
	 public void onClick(View v) {
			Intent intent = new Intent(parent.getActivity(), ImageView_News.class);
			// Passing the full image url
			intent.putExtra("urlPhoto", item.videoUrl);
			
			parent.getActivity().startActivity(intent);
			parent.getActivity().overridePendingTransition(R.anim.indialogz, R.anim.outdialogz);
			
		}
}
