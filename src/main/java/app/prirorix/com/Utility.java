package app.prirorix.com;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.AndroidHttpClient;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

/**
 * Process-wide state kept in static fields, so every screen shares the same values; all of it
 * starts empty except the URL cache and buffer size.
 */
public class Utility  extends Application
{
  public static String userKey;
  public static String sessionKey;
  public static Bitmap profileBitmap;
  public static String accessToken;
  public static String userAgent;
  public static AndroidHttpClient httpClient;
  public static Hashtable<String, String> urlCache;
  public static int bufferSize;
  public static AdapterState imageSettings;
  public static final String[] editToolNames = { "EFFECTS", "CROP", "TILT_SHIFT", "ADJUST", "ENHANCE", "BORDERS", "STICKERS", "TEXT", "SHARPNESS", "BRIGHTNESS", "CONTRAST", "SATURATION", "RED_EYE", "BLEMISH", "WHITEN", "DRAWING", "MEME", "COLORTEMP", "COLOR_SPLASH" };
  public static String apiToken;

  static
  {
    userKey = null;
    sessionKey = null;
    profileBitmap = null;
    accessToken = null;
    userAgent = null;
    httpClient = null;
    urlCache = new Hashtable<String, String>();
    bufferSize = 1024;
  }

  /**
   * Reads everything behind the URI into memory in 1024-byte chunks. An empty source yields a
   * zero-length array, and read errors propagate as IOException.
   */
  public static byte[] readUriBytes(Context paramContext, Uri paramUri)
    throws IOException
  {
    try (InputStream localInputStream = paramContext.getContentResolver().openInputStream(paramUri))
    {
      ByteArrayOutputStream localByteArrayOutputStream = new ByteArrayOutputStream();
      byte[] arrayOfByte = new byte[1024];
      int i;
      do
      {
        i = localInputStream.read(arrayOfByte);
        if (i == -1)
          return localByteArrayOutputStream.toByteArray();
        localByteArrayOutputStream.write(arrayOfByte, 0, i);
      }
      while (true);
    }
  }
}
