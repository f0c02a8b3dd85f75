package app.prirorix.com.instagram;

import android.view.View;

final class SearchClickListener implements View.OnClickListener {
    final SearchActivity activity;

    SearchClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The only action is a call to access$4600 on the activity.
        SearchActivity.access$4600(this.activity);
    }
}
