/*
 * Loads bitmaps for URLs using a disk cache and hands them to image views through a background
 * worker. getBitmap first tries a file in cacheDir named after the URL's hash code. Otherwise it
 * downloads the image, downsamples large ones, writes a JPEG copy back to that file and returns
 * the bitmap, or null on failure. ImageQueueManager is the worker loop: it waits on the queue's
 * stack, pops requests, fetches each through getBitmap, stores the result in memoryCache and posts
 * a BitmapDisplayer to the view's UI thread. The queue and memoryCache are locked on their own
 * monitors, and both must be assigned before the worker runs.
 */
package app.prirorix.com;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.util.LruCache;
import android.widget.ImageView;

import app.fastphotosforfacebook.com.R;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class ImageManager {
    /**
     * Keyed by URL. The worker adds an entry only when none is present, so an existing bitmap is
     * never replaced.
     */
    LruCache<String, Bitmap> memoryCache;
    /**
     * Its stack holds the pending requests and is also the monitor the worker waits on, so whoever
     * pushes must notify that monitor or the worker keeps sleeping.
     */
    LoadRequestStack queue;
    private File cacheDir;

    /**
     * Only cacheDir is set here; memoryCache and queue are package fields that must be assigned
     * before ImageQueueManager runs.
     */
    ImageManager(File cacheDir) {
        this.cacheDir = cacheDir;
    }

    /**
     * Blocking, because it does disk and network I/O, so it belongs on a worker thread such as
     * ImageQueueManager. Returns the cached file's bitmap when it decodes, otherwise the
     * downloaded one, and null when the connection or reading fails.
     */
    final Bitmap getBitmap(String url) {
        FileOutputStream fileOutputStream = null;

        // Images are cached on disk under the hash code of their URL
        String filename = String.valueOf(url.hashCode());
        File f = new File(cacheDir, filename);

        // decodeFile returns null for a missing or unreadable file, which falls through to the
        // download.
        Bitmap b = BitmapFactory.decodeFile(f.getPath());
        if (b != null) {
            return b;
        }
        Bitmap b1 = null;
        HttpURLConnection connection = null;
        BufferedInputStream bufferedInputStream = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            bufferedInputStream = new BufferedInputStream(connection.getInputStream());
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                // The bounds pass reads the header; reset takes the stream back for the real decode.
                bufferedInputStream.mark(Integer.MAX_VALUE);
                BitmapFactory.decodeStream(bufferedInputStream, null, options);
                int h = options.outHeight, w = options.outWidth;
                // Downsample large images
                options.inSampleSize = w > 1680 || h > 1680 ? 4 : w > 1024 || h > 1024 ? 2 : 1;
                options.inJustDecodeBounds = false;
                bufferedInputStream.reset();
                b1 = BitmapFactory.decodeStream(bufferedInputStream, null, options);

                try {
                    // The file receives the downsampled bitmap at JPEG quality 80, so a later
                    // cache hit returns this smaller copy rather than the original bytes. A write
                    // failure is only logged, and the bitmap is still returned.
                    fileOutputStream = new FileOutputStream(f);
                    b1.compress(Bitmap.CompressFormat.JPEG, 80, fileOutputStream);
                } catch (Exception localException) {
                    localException.printStackTrace();
                } finally {
                    if (fileOutputStream != null) {
                        try {
                            fileOutputStream.close();
                        } catch (Exception localException2) {
                        }
                    }
                }
            } catch (Exception localException) {
                localException.printStackTrace();

                // Any failure while reading or decoding makes the whole call return null; the
                // finally below still closes the stream.
                return null;
            } finally {
                // The stream was opened here; the outer catch disconnects when opening it failed.
                if (bufferedInputStream != null) {
                    try {
                        bufferedInputStream.close();
                        connection.disconnect();
                    } catch (Exception localException2) {
                    }
                }
            }
        } catch (Exception localException) {
            // Reached when openConnection or getInputStream throws, for example on a malformed URL
            // or an unreachable host, and the caller gets null.
            if (connection != null) connection.disconnect();
            return null;
        }
        return b1;
    }

    /**
     * Runs on the UI thread. A null bitmap means the load failed, and the launcher icon is shown
     * in its place.
     */
    static class BitmapDisplayer implements Runnable {
        final ImageManager imageManager;
        Bitmap bitmap;
        ImageView imageView;

        public BitmapDisplayer(ImageManager manager, Bitmap b, ImageView iv) {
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

    /**
     * Loops until its thread is interrupted. An interrupt during wait ends it through the catch,
     * and one arriving while a request is handled ends it at the loop test after that request.
     */
    static class ImageQueueManager implements Runnable {
        ImageManager imageManager;

        ImageQueueManager(ImageManager manager) {
            this.imageManager = manager;
        }

        @Override
        public void run() {
            try {
                do {
                    synchronized (imageManager.queue.stack) {
                        // Waits only while the stack is empty. After waking, the size is checked
                        // again, so a wake with nothing queued just goes round the loop.
                        if (imageManager.queue.stack.size() == 0) {
                            imageManager.queue.stack.wait();                        
                        }
                    }
                    if (imageManager.queue.stack.size() != 0) {
                        LoadRequest loadRequest;
                        synchronized (imageManager.queue.stack) {
                            loadRequest = imageManager.queue.stack.pop();
                        }
                        // The download runs outside both locks, so other threads can keep pushing
                        // requests while it is in progress.
                        Bitmap bmp = imageManager.getBitmap(loadRequest.url);
                        if (bmp != null) {
                            synchronized (imageManager.memoryCache) { 
                                if (imageManager.memoryCache.get(loadRequest.url) == null) {
                                    imageManager.memoryCache.put(loadRequest.url, bmp);
                                }
                            }
                        }
                        // A view can be given another URL while a load runs. The bitmap is shown
                        // only if the view's tag still equals this request's URL, so a stale
                        // result never replaces a newer image; the cache keeps it either way. The
                        // tag must be a String or null.
                        Object tag = loadRequest.view.getTag();
                        if (tag != null && ((String) tag).equals(loadRequest.url)) {
                            BitmapDisplayer bmd = new BitmapDisplayer(imageManager, bmp, loadRequest.view);

                            // The view's context must be an Activity, because the result is posted
                            // through runOnUiThread.
                            Activity activity = (Activity) loadRequest.view.getContext();
                            activity.runOnUiThread(bmd);
                        }
                    }
                } while (!Thread.interrupted());
            } catch (InterruptedException e) {
            }
        }
    }
}
