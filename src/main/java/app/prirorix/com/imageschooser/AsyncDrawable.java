/*
 * A transparent placeholder put on an ImageView while a thumbnail loads. It links the view to its
 * ThumbnailLoadTask, held weakly, and to the requested image id. ImageFetcher reads both to decide
 * whether to keep or cancel a running task.
 */
package app.prirorix.com.imageschooser;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import java.lang.ref.WeakReference;

final class AsyncDrawable extends ColorDrawable {

	private final WeakReference<ThumbnailLoadTask> taskRef;

	private long imageId;

	public long getImageId() {
		return imageId;
	}

	public ThumbnailLoadTask getTask() {
		return taskRef.get();
	}

	public AsyncDrawable(final ThumbnailLoadTask task, final long imageId) {
		super(Color.TRANSPARENT);
		taskRef = new WeakReference<ThumbnailLoadTask>(task);
		this.imageId = imageId;
	}
}
