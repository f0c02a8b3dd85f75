/*
 * Caches the child views of one news row so getView looks them up once per inflated row. Each
 * row's tag holds its holder.
 */
package app.prirorix.com.instagram;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class NewsViewHolder {
    public ImageView imageView;
    public TextView whoView;
    public TextView titleView;
    public TextView timeView;
    public TextView commentsView;
    public TextView likesView;
    public ImageView profileImageView;
    public View suView;
}
