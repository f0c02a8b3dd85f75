/*
 * Final concrete subclass that only passes its Activity to ActivityActionBarHelper.
 */
package app.prirorix.com;

import android.app.Activity;

public final class ActivityActionBarHelperImpl extends ActivityActionBarHelper
{
  protected ActivityActionBarHelperImpl(Activity activity)
  {
    super(activity);
  }
}
