/*
 * Opens the item's "link" argument in an app picked from a chooser. If there is no link, or
 * building or starting the intent throws, a short "no link" toast is shown at the top right
 * instead.
 */
package app.prirorix.com;

import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import app.fastphotosforfacebook.com.R;

final class LinkClickListener2 implements android.view.View.OnClickListener {
	final NewsReadingPageFragment fragment;

	LinkClickListener2(NewsReadingPageFragment newsReadingFragment) {
		fragment = newsReadingFragment;
	}

	public final void onClick(View view) {
		String linkText;
		try {
			Intent linkIntent = new Intent("android.intent.action.VIEW");
			linkText = fragment.getArguments().getString("link");
			// A missing "link" argument takes the toast branch rather than parsing null.
			if (linkText != null) {
				linkIntent.setData(Uri.parse(linkText));
				// The chooser lets the user pick which app views the URI, titled with the openlink
				// string.
				fragment.getActivity().startActivity(Intent.createChooser(linkIntent, fragment.getActivity().getString(R.string.openlink)));
			} 
			else {
				linkText = fragment.getActivity().getString(R.string.nolink);
				Toast toast = Toast.makeText(fragment.getActivity(), linkText, Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.TOP | Gravity.RIGHT, 0, 0);
				// The toast is skipped while the activity is finishing.
				if (!fragment.getActivity().isFinishing())
					toast.show();
			}
		} 
		catch (Exception e) {
			// Same toast as the null branch, for example when parsing or starting the intent
			// throws.
			linkText = fragment.getActivity().getString(R.string.nolink);
			Toast toast = Toast.makeText(fragment.getActivity(), linkText, Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.TOP | Gravity.RIGHT, 0, 0);
			if (!fragment.getActivity().isFinishing())
				toast.show();
		}
	}
}
