package app.prirorix.com;

import android.graphics.Bitmap;
import android.widget.ImageView;

import app.fastphotosforfacebook.com.R;

/**
 * Runnable posted to the UI thread to set the image. A null bitmap shows the launcher icon
 * instead.
 */
class ImageManager$BitmapDisplayer implements Runnable {
    final ImageManager imageManager;
    Bitmap bitmap;
    ImageView imageView;

    public ImageManager$BitmapDisplayer(ImageManager manager, Bitmap b, ImageView iv) {
        this.imageManager = manager;
        this.bitmap = b;
        this.imageView = iv;
    }

    @Override
    public void run() {
        if (this.bitmap != null) {
            this.imageView.setImageBitmap(this.bitmap);
        } else {
            this.imageView.setImageResource(R.drawable.ic_launcher);
        }
    }
}
