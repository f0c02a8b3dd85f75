/*
 * A clickable span for a #hashtag in a post's description. Tapping it opens the search screen for
 * that tag and closes the current activity.
 */
package app.prirorix.com.instagram;

import android.content.Intent;
import android.view.View;

import app.prirorix.com.controller.TagSpan;

final class HashtagClickListener extends TagSpan {
    final NewsItemListFragment fragment;

    HashtagClickListener(NewsItemListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View widget) {
        try {
            Intent intent = new Intent(this.fragment.getActivity(), SearchActivity.class);
            // The tag holds the text the page setup stored, including the leading '#'.
            intent.putExtra("hashtag", getTag());
            this.fragment.getActivity().startActivity(intent);
            this.fragment.getActivity().finish();
        } catch (Exception ex) {

        }
    }
}
