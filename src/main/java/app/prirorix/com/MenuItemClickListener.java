/*
 * Ties one menu item to a view, so a tap on the view reaches the helper's activity as a selection
 * of that item.
 */
package app.prirorix.com;

import android.view.MenuItem;
import android.view.View;
import android.view.Window;

final class MenuItemClickListener
  implements android.view.View.OnClickListener
{
  final ActionBarCompatHelper helper;
  /**
   * Fixed at construction, so each listener instance dispatches only this one item.
   */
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
    // The click is handled as if chosen from the options menu.
    helper.activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item);
  }
}
