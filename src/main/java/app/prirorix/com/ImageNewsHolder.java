/*
 * Keeps a reference to an ImageView_News activity; it has no behavior.
 */
package app.prirorix.com;

final class ImageNewsHolder
{
  final ImageView_News activity;

  ImageNewsHolder(ImageView_News activity)
  {
    this.activity = activity;
  }
}
