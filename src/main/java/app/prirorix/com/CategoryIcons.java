package app.prirorix.com;

public final class CategoryIcons
{
  public final boolean enabled = true;
  /**
   * The field is final, but the array's elements can still be replaced by any code holding this
   * object.
   */
  public final String[] assetIcons = { "assets://sports.png", "assets://weather.png", "assets://tv.png", "assets://shopping.png", "assets://hot.png", "assets://photos.png", "assets://music.png", "assets://movies.png", "assets://gadgets.png", "assets://barsdrinks.png", "assets://loved.png", "assets://books.png", "assets://science.png", "assets://house.png", "assets://money.png", "assets://mainfeed.png", "assets://business.png", "assets://ideas.png", "assets://cook.png", "assets://travels.png", "assets://macgyver.png", "assets://games.png", "assets://pin.png", "assets://tea.png" };
}
