/*
 * Chooses an action-bar helper by API level and gives it no-op defaults. create() returns one of
 * three subclasses, each holding the activity. Subclasses override only the lifecycle, menu,
 * inflater and title hooks they need.
 */
package app.prirorix.com;

import android.app.Activity;
import android.os.Build;
import android.view.Menu;
import android.view.MenuInflater;

public abstract class ActionBarHelper
{
  protected Activity activity;

  public static ActionBarHelper create(Activity activity)
  {
    ActionBarHelper helper;
    // Levels are tested from newest to oldest, so a level-14 device takes the first branch even
    // though it also passes the Honeycomb test.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
      helper = new ActivityActionBarHelperImpl(activity);
    else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
      helper = new ActivityActionBarHelper(activity);
    else
      helper = new ActionBarCompatHelper(activity);
    return helper;
  }

  protected ActionBarHelper(Activity activity)
  {
    this.activity = activity;
  }

  public void onStart()
  {
  }

  public void onStop()
  {
  }

  public boolean onCreateMenu(Menu menu)
  {
    return true;
  }

  public MenuInflater wrapMenuInflater(MenuInflater inflater)
  {
    return inflater;
  }

  protected void setTitle(CharSequence title)
  {
  }
}
