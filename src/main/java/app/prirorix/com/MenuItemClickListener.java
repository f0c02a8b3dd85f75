package app.prirorix.com;

import android.view.MenuItem;
import android.view.View;

/**
 * Routes a compat action bar button click to the activity's menu handler.
 */
final class MenuItemClickListener
  implements android.view.View.OnClickListener
{
  final ActionBarCompatHelper helper;
  private final MenuItem item;

  MenuItemClickListener(ActionBarCompatHelper actionBarCompatHelper, MenuItem menuItem)
  {
    super();
    helper = actionBarCompatHelper;
    item = menuItem;
  }

  @Override
  public void onClick(View view)
  {
    // Feature id 0 is the options panel, so the click is handled as if chosen from the options
    // menu.
    helper.activity.onMenuItemSelected(0, item);
  }
}
