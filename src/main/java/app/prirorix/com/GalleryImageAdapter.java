/*
 * Feeds a list-backed view with one image per entry of the preferences screen's imagePaths array,
 * each fetched from a remote folder by that screen's image loader with its display options.
 */
package app.prirorix.com;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import app.fastphotosforfacebook.com.R;

public final class GalleryImageAdapter extends BaseAdapter {
    final PreferencesFragment activity;
    
    public GalleryImageAdapter(PreferencesFragment activity) {
    	this.activity = activity;
	}

	@Override
    public final int getCount() {
        // The count follows the array, so an empty array shows nothing.
        return activity.imagePaths.length;
    }

    @Override
    public final Object getItem(int position) {
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int index, View cachedView, ViewGroup parentView) {
        
        ImageView display;
        // Only a null cachedView inflates a new child; a recycled view is reused and just gets a
        // new image.
        if (cachedView == null) {
        	display = (ImageView)activity.getLayoutInflater().inflate(R.layout.bkggallerychild, parentView, false);
        } else {
        	display = (ImageView)cachedView;
        }
        // The path entry is appended to a fixed base address; the loader fills the view and may
        // finish after this method returns.
        activity.imageLoader.displayImage("http://downloads.example/fastphotos/"+activity.imagePaths[index], display, activity.options);
        return display;
    }
}
