/*
 * Downloads an image on a background thread from the URL passed as the first parameter. The
 * decoded Bitmap, or null, goes to ImageView_News.showBitmap on the UI thread. If decoding runs
 * out of memory, the URL is fetched again and decoded at reduced size.
 */
package app.prirorix.com;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.InputStream;
import java.net.URL;

public final class ImageDownloadTask extends AsyncTask
{
  final ImageView_News activity;

  public ImageDownloadTask(ImageView_News activity)
  {
    this.activity = activity;
  }

  private static Bitmap downloadBitmap(Object[] params)
  {
    String url = (String)params[0];
    Bitmap bitmap = null;
    try
    {
      InputStream inputStream = new URL(url).openStream();
      try
      {
        bitmap = BitmapFactory.decodeStream(inputStream);
      }
      catch (OutOfMemoryError localOutOfMemoryError)
      {
        localOutOfMemoryError.printStackTrace();
        // retry with a downsampled decode
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A sample size of 4 keeps every fourth pixel on each axis; for example, a 4000x3000 image
        // decodes as 1000x750, about a sixteenth of the memory.
        options.inSampleSize = 4;
        // Only a request for collection before the retry; the runtime may ignore it.
        System.gc();
        try
        {
          // The first decode consumed the stream, so the retry reads a fresh one.
          inputStream.close();
          inputStream = new URL(url).openStream();
          bitmap = BitmapFactory.decodeStream(inputStream, null, options);
        }
        catch (OutOfMemoryError localOutOfMemoryError1)
        {
          localOutOfMemoryError1.printStackTrace();
          bitmap = null;
        }
      }
      // Closes whichever stream was opened last, the original one or the retry's.
      inputStream.close();
    }
    catch (Exception localException)
    {
    }
    // Null means the fetch failed, an exception was caught, or the data could not be decoded;
    // showBitmap receives it as is.
    return bitmap;
  }

  protected final Object doInBackground(Object[] params)
  {
    return downloadBitmap(params);
  }

  protected final void onPostExecute(Object result)
  {
    ImageView_News.showBitmap(this.activity, (Bitmap)result);
  }
}
