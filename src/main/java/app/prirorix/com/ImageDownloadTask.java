package app.prirorix.com;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.InputStream;
import java.net.URL;

public final class ImageDownloadTask extends AsyncTask
{
  final ImageView_News activity;

  public ImageDownloadTask(ImageView_News paramImageView_News)
  {
    this.activity = paramImageView_News;
  }

  /**
   * Takes the URL as the first argument and returns null if opening fails or neither decode
   * succeeds.
   */
  private static Bitmap downloadBitmap(Object[] paramArrayOfObject)
  {
    String str = (String)paramArrayOfObject[0];
    Bitmap localObject1 = null;
    try
    {
      InputStream localInputStream = new URL(str).openStream();
      try
      {
        localObject1 = BitmapFactory.decodeStream(localInputStream);
      }
      catch (OutOfMemoryError localOutOfMemoryError)
      {
        localOutOfMemoryError.printStackTrace();
        // retry with a downsampled decode
        BitmapFactory.Options localOptions = new BitmapFactory.Options();
        // A sample size of 4 keeps every fourth pixel each way, so 4000x3000 decodes to 1000x750,
        // a sixteenth of the memory.
        localOptions.inSampleSize = 4;
        System.gc();
        try
        {
          // The first decode consumed the stream, so the retry reads a fresh one.
          localInputStream.close();
          localInputStream = new URL(str).openStream();
          localObject1 = BitmapFactory.decodeStream(localInputStream, null, localOptions);
        }
        catch (OutOfMemoryError localOutOfMemoryError1)
        {
          localOutOfMemoryError1.printStackTrace();
          localObject1 = null;
        }
      }
      localInputStream.close();
    }
    catch (Exception localException)
    {
    }
    return localObject1;
  }

  protected final Object doInBackground(Object[] paramArrayOfObject)
  {
    return downloadBitmap(paramArrayOfObject);
  }

  /**
   * The bitmap can be null here and is handed over regardless.
   */
  protected final void onPostExecute(Object paramObject)
  {
    Bitmap localBitmap = (Bitmap)paramObject;
    ImageView_News.showBitmap(this.activity, localBitmap);
  }
}
