/*
 * Opens a post's link when its link button is tapped. The URL is the item's userLikes field. When
 * it is present, it is offered through an app chooser and the hosting activity is finished. When
 * it is null, or on any exception, a short "no link" toast appears at the top right unless the
 * activity is finishing.
 */
package app.prirorix.com;

import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import app.prirorix.com.model.NewsItem;
import app.fastphotosforfacebook.com.R;

final class LinkClickListener implements View.OnClickListener {

	private final NewsItem item;
	final NewsItemFragment parent;

	LinkClickListener(final NewsItemFragment parent, final NewsItem firstPost)
	{
		this.parent = parent;
		this.item = firstPost;
	}
	
	public void onClick(View v) {
	
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW);

			String link = null;

			if (item.userLikes != null)
				link = item.userLikes;

			if (link != null) {
				intent.setData(Uri.parse(link));
				parent.getActivity().startActivity(
						Intent.createChooser(
								intent,
								parent.getActivity().getString(
										R.string.openlink)));
				// The activity is closed right after handing off the link, so the user does not
				// return to this page from the opened app.
				parent.getActivity().finish();
			} else {
				Toast toast = Toast.makeText(
						parent.getActivity(),
						parent.getActivity().getString(
								R.string.nolink), Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.TOP | Gravity.RIGHT, 0, 0);

				// Showing a toast is skipped for an activity that is already closing.
				if (!parent.getActivity().isFinishing()) {

					toast.show();
				}

			}

		} catch (Exception e) {

			Toast toast = Toast.makeText(
							parent.getActivity(),
							parent.getActivity().getString(
									R.string.nolink), Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.TOP | Gravity.RIGHT, 0, 0);

			if (!parent.getActivity().isFinishing()) {

				toast.show();
			}

		}
			}
}
