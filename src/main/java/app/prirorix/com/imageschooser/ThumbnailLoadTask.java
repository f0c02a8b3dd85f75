/*
 * Loads one MediaStore micro thumbnail in the background for the ImageView it was created with.
 * ImageFetcher installs an AsyncDrawable pointing at this task on the view and then runs it.
 * onPostExecute caches the bitmap first. It touches the view only while that view's drawable still
 * points to this task, so a reused view shows only its latest request.
 */
package app.prirorix.com.imageschooser;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

final class ThumbnailLoadTask extends AsyncTask<Integer, Void, Bitmap> {
	private final WeakReference<ImageView> imageViewRef;
	private final Context context;
	final ImageFetcher fetcher;
	Integer imageId;

	@Override
	protected Bitmap doInBackground(final Integer... params) {

		Bitmap bitmap = null;
		// Kept so cancelPreviousTask can tell whether a new request is for the same id.
		imageId = params[0];
		if (!isCancelled()) {
			bitmap = MediaStore.Images.Thumbnails.getThumbnail(context
					.getContentResolver(), imageId, 12345,
					MediaStore.Images.Thumbnails.MICRO_KIND, null);

			if (!isCancelled() && (null != bitmap)) {
				// keep the loaded thumbnail
			} else {
				bitmap = null;
			}
		}
		return bitmap;
	}

	@Override
	protected void onPostExecute(Bitmap bitmap) {

		if (isCancelled()) {
			bitmap = null;
		}

		// Cached even if the view has moved on. At 25 entries, localCache moves its first entry
		// into the soft-reference bitmapCache.
		if (bitmap != null) {
			synchronized (fetcher.localCache) {
				fetcher.localCache.put(imageId, bitmap);
			}
		}

		if (imageViewRef != null && bitmap != null) {
			final ImageView imageView = imageViewRef.get();

			// we make sure that the current active task is the right one
			final ThumbnailLoadTask bitmapWorkerTask = ImageFetcher
					.getThumbnailTask(imageView);
			// A cleared weak reference gives a null view, for which getThumbnailTask returns null,
			// so nothing is set.
			if (this == bitmapWorkerTask) {
				imageView.setImageBitmap(bitmap);

				final Animation fadeIn = AnimationUtils.loadAnimation(
						imageView.getContext(), android.R.anim.fade_in);
				imageView.setAnimation(fadeIn);
				fadeIn.start();
			}
		}

		else if (imageViewRef != null) {
			final ImageView imageView = imageViewRef.get();

			// we make sure that the current active task is the right one
			final ThumbnailLoadTask bitmapWorkerTask = ImageFetcher
					.getThumbnailTask(imageView);
			if (this == bitmapWorkerTask) {
				// A missing thumbnail hides the view and turns off its clicks.
				imageView.setVisibility(View.GONE);
				imageView.setClickable(false);
				imageView.setEnabled(false);
			}
		}

	}

	public ThumbnailLoadTask(final ImageFetcher fetcher, final Context context,
			final ImageView imageView) {
		this.fetcher = fetcher;
		imageViewRef = new WeakReference<ImageView>(imageView);
		this.context = context;

	}
}
