/*
 * Looks up the seven child views of a feed row once and keeps them as weak references. A holder
 * stored as the row's tag therefore does not keep those views alive by itself. ImageRecycler
 * builds one when a row has no tag and clears images and text through it.
 */
package app.prirorix.com.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.fastphotosforfacebook.com.R;

import java.lang.ref.WeakReference;

public final class ViewHolder {

    public WeakReference<ImageView> profileView;
    public WeakReference<ImageView> pictureView;
    public WeakReference<TextView> whoView;
    public WeakReference<TextView> titleView;
    public WeakReference<TextView> timeView;
    public WeakReference<TextView> commentsView;
    public WeakReference<TextView> likesView;

    /**
     * An id missing from the layout makes findViewById return null, so that reference's get()
     * returns null; callers check get() before use.
     */
    public ViewHolder(View baseView) {
        this.pictureView = new WeakReference<ImageView>((ImageView)
                baseView.findViewById(R.id.webView1));
        this.profileView = new WeakReference<ImageView>((ImageView)
                baseView.findViewById(R.id.profileimg));
        this.whoView = new WeakReference<TextView>((TextView)
                baseView.findViewById(R.id.who));
        this.titleView = new WeakReference<TextView>((TextView)
                baseView.findViewById(R.id.title));
        this.timeView = new WeakReference<TextView>((TextView)
                baseView.findViewById(R.id.time));
        this.commentsView = new WeakReference<TextView>((TextView)
                baseView.findViewById(R.id.ncomments));
        this.likesView = new WeakReference<TextView>((TextView)
                baseView.findViewById(R.id.nlikes));
    }
}
