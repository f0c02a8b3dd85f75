/*
 * Starts a video screen from a news reading page. The page's arguments choose between the YouTube
 * player and PlayVideo and supply the URL as "href". The start goes through the fragment's
 * startActivityWithTransition, which is given the tapped view.
 */
package app.prirorix.com;

import android.content.Intent;
import android.view.View;

final class ReadingPageVideoClickListener implements android.view.View.OnClickListener {
	final NewsReadingPageFragment fragment;

	ReadingPageVideoClickListener(NewsReadingPageFragment newfun) {
		fragment = newfun;
	}

	public final void onClick(View view) {
		Intent mVideo;
		// "F" items play the "link" URL, using the YouTube player when it contains "youtube".
		// Other items play the INSTAGRAM_VIDEO URL in PlayVideo.
		if (fragment.getArguments().getString("NEWS_TYPE").equals("F")){
		if (fragment.getArguments().getString("link").contains("youtube")){
			mVideo = new Intent(fragment.getActivity(), PlayVideoYouTube.class);
		}
		else{
			mVideo = new Intent(fragment.getActivity(), PlayVideo.class);
		}
		mVideo.putExtra("href", fragment.getArguments().getString("link"));
		}
		else{
			mVideo = new Intent(fragment.getActivity(), PlayVideo.class);
			mVideo.putExtra("href", fragment.getArguments().getString("INSTAGRAM_VIDEO"));
		}
		fragment.startActivityWithTransition(mVideo, view);
	}

}
