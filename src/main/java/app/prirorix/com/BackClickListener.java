/*
 * Closes the hosting activity when the attached view is clicked, using the news reading fragment
 * it was built with.
 */
package app.prirorix.com;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
	final NewsReadingPageFragment fragment;

	BackClickListener(final NewsReadingPageFragment newsReadingFragment) {
		fragment = newsReadingFragment;		
	}


	public final void onClick(View view) {
		fragment.getActivity().finish();
	}
}
