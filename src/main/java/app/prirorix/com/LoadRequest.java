/*
 * Pairs a URL string with an ImageView in two public fields.
 */
package app.prirorix.com;

import android.widget.ImageView;

final class LoadRequest
{
  public String url;
  public ImageView view;
}
