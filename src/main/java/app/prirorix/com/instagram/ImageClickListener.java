/*
 * Opens the full-screen image viewer for a post's picture when the wall image is tapped, with a
 * shared-element transition from the tapped view.
 */
package app.prirorix.com.instagram;

import android.content.Intent;
import android.view.View;

import app.prirorix.com.ImageView_News;
import app.prirorix.com.model.NewsItem;

final class ImageClickListener implements View.OnClickListener {
    final NewsItemListFragment fragment;
    private final NewsItem post;

    ImageClickListener(NewsItemListFragment fragment, NewsItem post) {
        this.fragment = fragment;
        this.post = post;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(this.fragment.getActivity(), ImageView_News.class);
        // The viewer receives the same videoUrl the page loaded into the wall image.
        intent.putExtra("urlPhoto", this.post.videoUrl);
        this.fragment.startActivityWithTransition(intent, v);

    }
}
