/*
 * Starts video playback for a video post when its wall image is tapped, with a shared-element
 * transition from the tapped view.
 */
package app.prirorix.com.instagram;

import android.content.Intent;
import android.view.View;

import app.prirorix.com.PlayVideo;
import app.prirorix.com.model.NewsItem;

final class VideoClickListener implements View.OnClickListener {
    final NewsItemListFragment fragment;
    private final NewsItem post;

    VideoClickListener(NewsItemListFragment fragment, NewsItem post) {
        this.fragment = fragment;
        this.post = post;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(this.fragment.getActivity(), PlayVideo.class);
        // The href is read from userLikes, the same field the link button opens.
        intent.putExtra("href", this.post.userLikes);
        this.fragment.startActivityWithTransition(intent, v);
    }
}
