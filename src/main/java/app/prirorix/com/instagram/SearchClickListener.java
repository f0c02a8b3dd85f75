/*
 * Click handler that calls SearchActivity's static loadNextPage for the bound activity to load the
 * next page of results.
 */
package app.prirorix.com.instagram;

import android.view.View;

final class SearchClickListener implements View.OnClickListener {
    final SearchActivity activity;

    SearchClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SearchActivity.loadNextPage(this.activity);
    }
}
