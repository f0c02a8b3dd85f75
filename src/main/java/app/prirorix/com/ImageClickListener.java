/*
 * Opens the item's image in ImageView_News when clicked, passing the fragment's "imgPath" argument
 * as "urlPhoto".
 */
package app.prirorix.com;

import android.content.Intent;
import android.view.View;

final class ImageClickListener implements View.OnClickListener {
	final NewsReadingPageFragment fragment;

	ImageClickListener(final NewsReadingPageFragment newsreadingfragment) {
		fragment = newsreadingfragment;

	}

	public final void onClick(View view) {
		Intent intent = new Intent(fragment.getActivity(), ImageView_News.class);
		intent.putExtra("urlPhoto", fragment.getArguments().getString("imgPath"));
		// The clicked view goes to the fragment's transition helper along with the intent.
		fragment.startActivityWithTransition(intent, view);
	}
}
