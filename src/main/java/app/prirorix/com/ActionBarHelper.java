package app.prirorix.com;

import android.app.Activity;
import android.os.Build;
import android.view.Menu;
import android.view.MenuInflater;

public abstract class ActionBarHelper
{
  protected Activity activity;

  /**
   * Picks the implementation by API level: one for 14 and up, one for 11 to 13, and a
   * compatibility version below 11.
   */
  public static ActionBarHelper create(Activity paramActivity)
  {
    ActionBarHelper localActionBarHelper;
    if (Build.VERSION.SDK_INT >= 14)
      localActionBarHelper = new ActivityActionBarHelperImpl(paramActivity);
    else if (Build.VERSION.SDK_INT >= 11)
      localActionBarHelper = new ActivityActionBarHelper(paramActivity);
    else
      localActionBarHelper = new ActionBarCompatHelper(paramActivity);
    return localActionBarHelper;
  }

  protected ActionBarHelper(Activity paramActivity)
  {
    this.activity = paramActivity;
  }

  public void onStart()
  {
  }

  public void onStop()
  {
  }

  /**
   * The base hooks do nothing; returning true here lets the menu be displayed.
   */
  public boolean onCreateMenu(Menu paramMenu)
  {
    return true;
  }

  public MenuInflater wrapMenuInflater(MenuInflater paramMenuInflater)
  {
    return paramMenuInflater;
  }

  protected void setTitle(CharSequence paramCharSequence)
  {
  }
}
