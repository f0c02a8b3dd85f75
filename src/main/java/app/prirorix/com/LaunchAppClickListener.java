/*
 * Opens another installed app from a click, using its package-manager launch intent and the
 * fragment's dialog animations, and hands control to the fragment's onPushAppNotInstalled when
 * that fails.
 */
package app.prirorix.com;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import app.fastphotosforfacebook.com.R;

final class LaunchAppClickListener
  implements android.view.View.OnClickListener
{
  final PreferencesFragment fragment;

  LaunchAppClickListener(PreferencesFragment fragment)
  {
    super();
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view)
  {
    PackageManager packagemanager = fragment.getPackageManager();
    try
    {
      Intent intent = packagemanager.getLaunchIntentForPackage("app.fast.push.com");
      fragment.startActivity(intent);
      // The transition is set right after startActivity so it applies to the activity just
      // started.
      fragment.overridePendingTransition(R.anim.indialogz, R.anim.outdialogz);
    }
    catch (Exception e)
    {
      // the app is not installed or cannot be started
      fragment.onPushAppNotInstalled();
    }
  }
}
