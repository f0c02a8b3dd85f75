/*
 * A tag span whose tap opens the search screen, passing the tag text from TagSpan.getTag as the
 * "hashtag" extra and starting it from the fragment's activity. Errors, such as a detached
 * fragment with no activity, are swallowed.
 */
package app.prirorix.com;

import android.content.Intent;
import android.view.View;

import app.prirorix.com.controller.TagSpan;
import app.prirorix.com.instagram.SearchActivity;

final class HashtagSearchClickListener extends TagSpan {
    final NewsReadingPageFragment fragment;

    HashtagSearchClickListener(NewsReadingPageFragment newsReadingFragment) {
        this.fragment = newsReadingFragment;
    }

    @Override
    public final void onClick(View v) {
        try {
            Intent intent = new Intent(fragment.getActivity(), SearchActivity.class);
            intent.putExtra("hashtag", super.getTag());
            fragment.getActivity().startActivity(intent);
        } catch (Exception e) {
        }
    }
}
