package app.prirorix.com.imageschooser;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.provider.MediaStore;
import android.widget.ImageView;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

/**
 * Loads media thumbnails into image views. Up to 25 bitmaps are held strongly, and older ones are
 * demoted to a soft-referenced cache that the GC may clear.
 */
public final class ImageFetcher {

	final HashMap<Integer, Bitmap> localCache = new HashMap<Integer, Bitmap>() {

		private static final long serialVersionUID = 3370936789416317958L;

		/**
		 * cacheLimit the max before it starts purging
		 */
		private final int cacheLimit = 25;

		@Override
		public Bitmap put(final Integer key, final Bitmap value) {
			// When full, the first entry in HashMap iteration order (not necessarily the oldest)
			// moves to bitmapCache before the new bitmap is added, so the size stays at most 25.
			if (this.size() >= this.cacheLimit) {
				bitmapCache.put(this.entrySet().iterator().next().getKey(),
						new SoftReference<Bitmap>(this.entrySet().iterator()
								.next().getValue()));
				this.remove(this.entrySet().iterator().next().getKey());
			}
			return super.put(key, value);
		}

	};

	/**
	 * Shared by every fetcher, and read without the localCache lock.
	 */
	static final ConcurrentHashMap<Integer, SoftReference<Bitmap>> bitmapCache = new ConcurrentHashMap<Integer, SoftReference<Bitmap>>(
			250);

	/**
	 * clears the caches 10 seconds after the last load request
	 */
	private final Handler handler = new Handler();
	private final Runnable clearCacheTask = new Runnable() {

		@Override
		public void run() {
			clearCache();
		}
	};

	/**
	 * executor used for the thumbnail tasks on API 11 and above
	 */
	private ExecutorService executor = Executors.newCachedThreadPool();

	private Integer imageId;

	private int minimumHeight;

	/**
	 * Load a thumbnail by its media id, set it on an imageview
	 * 
	 * @param id
	 * @param imageView
	 * @param minimumHeight
	 */
	public void loadImage(final Integer id, final ImageView imageView,
			final int minimumHeight) {

		// Each call restarts the 10 second countdown, so the caches clear only after 10 seconds
		// without a request.
		handler.removeCallbacks(clearCacheTask);
		handler.postDelayed(clearCacheTask, 10000);

		// Stored on the instance, so each call overwrites the previous value before using it
		// below.
		this.minimumHeight = minimumHeight;

		this.imageId = id;

		// A null id has no cached bitmap (bitmapCache takes no null key); the branch below clears
		// the view.
		final Bitmap bitmap = id != null ? this.getCachedBitmap(id) : null;

		if (bitmap == null) {
			if (id == null) {
				imageView.setImageDrawable(null);
			} else if (ImageFetcher.cancelPreviousTask(Integer.valueOf(id),
					imageView)) {
				final ThumbnailLoadTask task = new ThumbnailLoadTask(
						this, imageView.getContext(), imageView);

				// set the drawable with the latest id
				final AsyncDrawable drawable = new AsyncDrawable(task,
						this.imageId);
				imageView.getContext();
				imageView.setImageDrawable(drawable);
				imageView.setMinimumHeight(this.minimumHeight);

				// From API 11 execute runs tasks one at a time, so the cached pool is used to load
				// in parallel.
				if (android.os.Build.VERSION.SDK_INT >= 11) {
					task.executeOnExecutor(executor, Integer.valueOf(id));
				} else {
					// run on this for normal execution
					try {
						// If the default pool rejects the task, it is dropped and the transparent
						// placeholder stays.
						task.execute(Integer.valueOf(id));
					} catch (final RejectedExecutionException e) {
					}
				}

			}
		} else {
			// A cache hit still cancels any pending load, so that load cannot overwrite this
			// bitmap later.
			ImageFetcher.cancelPreviousTask(Integer.valueOf(id), imageView);
			imageView.setImageBitmap(bitmap);
		}

	}

	/**
	 * check if any task are running within the imageview and cancel it
	 * 
	 * @param id
	 * @param imageView
	 * @return true if it got cancelled or if there's no tasks running yet
	 */
	private static boolean cancelPreviousTask(final Integer id,
			final ImageView imageView) {
		// get the current thumbnailtask
		final ThumbnailLoadTask loadTask = ImageFetcher
				.getThumbnailTask(imageView);

		// Stays -1 when the view is not showing a placeholder.
		long thumbnailId = -1;

		if (imageView != null) {
			final Drawable drawable = imageView.getDrawable();
			if (drawable instanceof AsyncDrawable) {
				final AsyncDrawable oldDrawable = (AsyncDrawable) drawable;
				thumbnailId = oldDrawable.getImageId();
			}
		}
		if (null != loadTask) {

			// The same id is already loading, so keep that task and return false so no duplicate
			// starts.
			if ((loadTask.imageId != null) && (loadTask.imageId.equals(id))) {
				return false;
			}

			// Also asks MediaStore to stop the pending thumbnail request for the old placeholder's
			// id.
			MediaStore.Images.Thumbnails.cancelThumbnailRequest(imageView
					.getContext().getContentResolver(), thumbnailId, 12345);

			loadTask.cancel(true);
		}

		// this will always return true at first since there's no previous task
		// running to stop
		return true;
	}

	/**
	 * grab the thumbnailloadtask that may be running
	 * 
	 * @param imageView
	 * @return
	 */
	static ThumbnailLoadTask getThumbnailTask(final ImageView imageView) {
		if (imageView != null) {
			final Drawable drawable = imageView.getDrawable();
			if (drawable instanceof AsyncDrawable) {
				final AsyncDrawable asyncDrawable = (AsyncDrawable) drawable;
				return asyncDrawable.getTask();
			}
		}
		return null;
	}

	/**
	 * get the bitmap if its already been loaded
	 * 
	 * @param id
	 * @return
	 */
	private Bitmap getCachedBitmap(final Integer id) {

		// localCache is a plain HashMap, so these reads and the puts in ThumbnailLoadTask share
		// this lock.
		synchronized (localCache) {
			// if it reached the cachelimit it will be in bitmapcache
			Bitmap bitmap = localCache.get(id);

			if (bitmap != null) {
				return bitmap;
			}
		}

		final SoftReference<Bitmap> bitmapReference = bitmapCache.get(id);

		// the soft reference may have been cleared by the gc
		if (bitmapReference != null) {
			final Bitmap bitmap = bitmapReference.get();
			if (bitmap != null) {
				return bitmap;
			} else {
				// Removes the cleared reference so the map does not keep dead entries.
				bitmapCache.remove(id);
			}
		}
		return null;
	}

	/**
	 * clear the cache of localCache and bitmapCache variables
	 */
	public void clearCache() {
		localCache.clear();
		bitmapCache.clear();
	}

}
