/*
 * Starts playback of a post's video. The link in userLikes picks PlayVideoYouTube when it contains
 * "youtube" and PlayVideo otherwise, and it is passed along as "href". The current activity is
 * finished before the player starts, and then the dialog-style transition is applied.
 */
package app.prirorix.com;

import android.content.Intent;
import android.view.View;

import app.prirorix.com.model.NewsItem;
import app.fastphotosforfacebook.com.R;

final class VideoClickListener implements View.OnClickListener {

	private final NewsItem item;
	final NewsItemFragment parent;

	VideoClickListener(final NewsItemFragment parent, final NewsItem firstPost)
	{
		this.parent = parent;
		this.item = firstPost;
	}
	 public void onClick(View v) {
		   	
	    	String href = item.userLikes;
				Intent 	intent;
				
				if (href.contains("youtube"))
				intent = new Intent(parent.getActivity(), PlayVideoYouTube.class);
				else
				intent = new Intent(parent.getActivity(), PlayVideo.class);
					
				intent.putExtra("href", href);

				parent.getActivity().finish();

			parent.getActivity().startActivity(intent);
			parent.getActivity().overridePendingTransition(R.anim.indialogz, R.anim.outdialogz);
		
			}
}
