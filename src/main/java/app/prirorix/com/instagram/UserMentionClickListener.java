/*
 * A clickable span for an @mention in a post's description. Tapping it opens the search screen
 * with the mention as the user extra and closes the current activity.
 */
package app.prirorix.com.instagram;

import android.content.Intent;
import android.view.View;

import app.prirorix.com.controller.TagSpan;

final class UserMentionClickListener extends TagSpan {
    final NewsItemListFragment fragment;

    UserMentionClickListener(NewsItemListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View widget) {
        try {
            Intent intent = new Intent(this.fragment.getActivity(), SearchActivity.class);
            // For a mention, the hashtag extra is set to the fixed text NA.
            intent.putExtra("hashtag", "NA");
            intent.putExtra("user", getTag());
            this.fragment.getActivity().startActivity(intent);
            this.fragment.getActivity().finish();
        } catch (Exception ex) {

        }
    }
}
