/*
 * Opens a post's external link in an app the user picks from a chooser. It shows a short toast
 * instead when the post has no link or the launch throws.
 */
package app.prirorix.com.instagram;

import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import app.prirorix.com.model.NewsItem;
import app.fastphotosforfacebook.com.R;

final class LinkClickListener implements View.OnClickListener {
    final NewsItemListFragment fragment;
    private final NewsItem post;

    LinkClickListener(NewsItemListFragment fragment, NewsItem post) {
        this.fragment = fragment;
        this.post = post;
    }

    @Override
    public final void onClick(View v) {
        try {
            Intent intent = new Intent("android.intent.action.VIEW");
            String urllink = null;
            // The link comes from userLikes. The page attaches this listener only when that string
            // is longer than 2 characters.
            if (this.post.userLikes != null) {
                urllink = this.post.userLikes;
            }
            if (urllink != null) {
                intent.setData(Uri.parse(urllink));
                this.fragment.getActivity().startActivity(Intent.createChooser(intent, this.fragment.getActivity().getString(R.string.openlink)));
                // The current activity is finished right after the chooser starts, so leaving the
                // opened app does not come back to this page.
                this.fragment.getActivity().finish();
            } else {
                Toast toast = Toast.makeText(this.fragment.getActivity(), this.fragment.getActivity().getString(R.string.nolink), Toast.LENGTH_SHORT);
                // The toast sits at the top right and is shown only while the activity is not
                // finishing. The failure path below does the same.
                toast.setGravity(Gravity.TOP | Gravity.RIGHT, 0, 0);
                if (!this.fragment.getActivity().isFinishing()) {
                    toast.show();
                }
            }
        } catch (Exception e) {
            Toast failureToast = Toast.makeText(this.fragment.getActivity(), this.fragment.getActivity().getString(R.string.nolink), Toast.LENGTH_SHORT);
            failureToast.setGravity(Gravity.TOP | Gravity.RIGHT, 0, 0);
            if (!this.fragment.getActivity().isFinishing()) {
                failureToast.show();
            }
        }
    }
}
