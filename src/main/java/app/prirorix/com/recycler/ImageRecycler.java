package app.prirorix.com.recycler;

import android.view.View;
import android.widget.AbsListView;

import app.prirorix.com.holder.ViewHolder;

/**
 * Recycler used to make sure the listview does not hold on to references of
 * dead drawables.
 *
 */
public final class ImageRecycler implements AbsListView.RecyclerListener {

    /**
     * Called when a row leaves the screen for reuse. It drops the images and the time and title
     * text so the scrap view holds no old bitmaps.
     */
    @Override
    public void onMovedToScrapHeap(View baseView) {

        // Get the view holder
        ViewHolder vHolder = (ViewHolder) baseView.getTag();

        // Rows without a holder get one here, so the clearing below works on them too.
        if (vHolder == null) {
            vHolder = new ViewHolder(baseView);
            baseView.setTag(vHolder);
        }

        if(vHolder.pictureView.get() != null){
            // Clear image
            vHolder.pictureView.get().setImageDrawable(null);
            vHolder.pictureView.get().setImageBitmap(null);
        }
        if(vHolder.profileView.get() != null){
            vHolder.profileView.get().setImageDrawable(null);
            vHolder.profileView.get().setImageBitmap(null);
        }

        if(vHolder.timeView.get() != null){
            // Clear text.
            vHolder.timeView.get().setText(null);
        }

        if(vHolder.titleView.get() != null){
            // Clear text.
            vHolder.titleView.get().setText(null);
        }
    }
}
