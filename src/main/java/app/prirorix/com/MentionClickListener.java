/*
 * A tag span that opens SearchActivity for a user mention when its text is clicked, with errors
 * swallowed.
 */
package app.prirorix.com;

import android.content.Intent;
import android.view.View;

import app.prirorix.com.controller.TagSpan;
import app.prirorix.com.instagram.SearchActivity;

final class MentionClickListener extends TagSpan {
	final NewsReadingPageFragment fragment;
	MentionClickListener(final NewsReadingPageFragment newsreadingfragment) {
		super();
		fragment = newsreadingfragment;		
	}

	public final void onClick(View view) {
		try {
			Intent intent = new Intent(fragment.getActivity(), SearchActivity.class);
			// "NA" goes in the hashtag extra, and the value returned by the inherited getTag()
			// goes in "user".
			intent.putExtra("hashtag", "NA");
			intent.putExtra("user", getTag());
			fragment.getActivity().startActivity(intent);
		} catch (Exception e) {
		}
	}
}
