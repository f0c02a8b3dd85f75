package app.prirorix.com;

import android.app.Activity;
import android.graphics.Bitmap;

/**
 * Worker loop. It takes requests off the stack, loads each bitmap, caches it in memory, and shows
 * it only if the view still wants that URL.
 */
class ImageManager$ImageQueueManager implements Runnable {
    ImageManager imageManager;

    ImageManager$ImageQueueManager(ImageManager manager) {
        this.imageManager = manager;
    }

    @Override
    public void run() {
        try {
            do {
                // Sleeps until the stack is notified. The second size check guards against waking
                // with nothing to pop.
                synchronized (imageManager.queue.stack) {
                    if (imageManager.queue.stack.size() == 0) {
                        imageManager.queue.stack.wait();                        
                    }
                }
                if (imageManager.queue.stack.size() != 0) {
                    LoadRequest loadRequest;
                    synchronized (imageManager.queue.stack) {
                        loadRequest = (LoadRequest) imageManager.queue.stack.pop();
                    }
                    Bitmap bmp = imageManager.getBitmap(loadRequest.url);
                    if (bmp != null) {
                        synchronized (imageManager.memoryCache) { 
                            // An entry cached meanwhile by another path is kept, not replaced.
                            if (imageManager.memoryCache.get(loadRequest.url) == null) {
                                imageManager.memoryCache.put(loadRequest.url, bmp);
                            }
                        }
                    }
                    Object tag = loadRequest.view.getTag();
                    // The tag holds the URL the view currently wants, so results for a reused view
                    // are dropped. The tag must be a String or the cast throws.
                    if (tag != null && ((String) tag).equals(loadRequest.url)) {
                    	ImageManager$BitmapDisplayer bmd = new ImageManager$BitmapDisplayer( imageManager, bmp, loadRequest.view);

                        // The view's context must be an Activity for the result to reach the UI
                        // thread.
                        Activity activity = (Activity) loadRequest.view.getContext();
                        activity.runOnUiThread(bmd);
                    }
                }
            } while (!Thread.interrupted());
        } catch (InterruptedException e) {
        }
    }
}
