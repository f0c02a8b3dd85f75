package app.prirorix.com.instagram;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Image-loading callback that fades a loaded bitmap in over 500 ms only the first time its URI
 * completes. Later loads of the same URI get no animation. Every instance checks one static list
 * of URIs it has already seen.
 */
public final class FadeInImageListener extends SimpleImageLoadingListener {
    /**
     * Static and wrapped as synchronized, so it is shared by all instances and guards concurrent
     * calls. It only ever grows, and contains() scans it linearly.
     */
    static final List<String> loadedUrls = Collections.synchronizedList(new LinkedList<String>());

    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // A null bitmap gets no animation and is not recorded.
        if (loadedImage != null) {
            ImageView imageView = (ImageView) view;
            if (!loadedUrls.contains(imageUri)) {
                FadeInBitmapDisplayer.animate(imageView, 500);
                loadedUrls.add(imageUri);
            }
        }
    }
}
