/*
 * Keeps process-wide state in static fields of an Application subclass: user and session keys,
 * tokens, an HTTP client slot, a URL cache, a buffer size and edit tool names. It also provides a
 * helper that reads a content URI fully into memory. Static fields are shared by every class in
 * the process and reset when the process restarts.
 */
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

public class Utility  extends Application
{
  public static String userKey;
  public static String sessionKey;
  public static Bitmap profileBitmap;
  public static String accessToken;
  public static String userAgent;
  public static AndroidHttpClient httpClient;
  /**
   * Hashtable locks on each call and rejects null keys and values with a NullPointerException.
   */
  public static Hashtable<String, String> urlCache;
  public static int bufferSize;
  public static AdapterState imageSettings;
  public static final String[] editToolNames = { "EFFECTS", "CROP", "TILT_SHIFT", "ADJUST", "ENHANCE", "BORDERS", "STICKERS", "TEXT", "SHARPNESS", "BRIGHTNESS", "CONTRAST", "SATURATION", "RED_EYE", "BLEMISH", "WHITEN", "DRAWING", "MEME", "COLORTEMP", "COLOR_SPLASH" };
  public static String apiToken;

  /**
   * Most of these match Java's defaults for fields; only urlCache and bufferSize get non-default
   * values here.
   */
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

  public static byte[] readUriBytes(Context context, Uri uri)
    throws IOException
  {
    // try-with-resources closes the stream on every exit, including the return from inside the
    // loop and any IOException.
    try (InputStream in = context.getContentResolver().openInputStream(uri))
    {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      // Reads in chunks of up to 1024 bytes regardless of bufferSize; for example, a 2500-byte
      // stream needs at least three reads before the read that returns -1.
      byte[] buffer = new byte[1024];
      int count;
      do
      {
        count = in.read(buffer);
        if (count == -1)
          return out.toByteArray();
        out.write(buffer, 0, count);
      }
      while (true);
    }
  }
}
