/*
 * Closes the host activity of a feed post page when its back button is tapped.
 */
package app.prirorix.com.instagram;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
    final NewsItemListFragment fragment;

    BackClickListener(NewsItemListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {

        fragment.getActivity().finish();
    }
}
