/*
 * Item click handler for the search results list. It looks up the NewsItem at the clicked position
 * and records the position on it. It then opens NewsInstagramReadingFragment with the position and
 * explorer flags, and finishes SearchActivity with a custom animation.
 */
package app.prirorix.com.instagram;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import app.prirorix.com.model.NewsItem;
import app.fastphotosforfacebook.com.R;

final class SearchResultClickListener implements AdapterView.OnItemClickListener {
    final SearchActivity activity;

    SearchResultClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Looks the item up through the list view, whose positions count header rows the same way
        // onItemClick's position does.
        NewsItem newsItem = (NewsItem) this.activity.newsListView.getListView().getItemAtPosition(position);
        // A null item opens nothing and keeps the activity open.
        if (newsItem != null) {
            newsItem.position = position;
            Intent in = new Intent(this.activity, NewsInstagramReadingFragment.class);
            in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            in.putExtra("position", position);
            in.putExtra("userexplorer", true);
            in.putExtra("search", false);
            this.activity.startActivity(in);
            this.activity.overridePendingTransition(R.anim.indialogz, R.anim.outdialogz);
            this.activity.finish();
        }
    }
}
