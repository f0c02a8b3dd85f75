/*
 * Image-loader callback that passes each finished bitmap to ImageView_News.showBitmap, the same
 * target ImageDownloadTask uses. Failure and cancel callbacks keep SimpleImageLoadingListener's
 * empty defaults.
 */
package app.prirorix.com;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

final class ImageNewsLoadingListener extends SimpleImageLoadingListener
{
  final ImageView_News activity;

  ImageNewsLoadingListener(ImageView_News activity)
  {
    this.activity = activity;
  }

  public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage)
  {
    ImageView_News.showBitmap(this.activity, loadedImage);
  }
}
