/*
 * Handles ad events for the Hackbook screen. a() and load failures do nothing; b() hides the ad
 * view and stores the current time under "deltaadss" in the activity's preferences.
 */
package app.prirorix.com;

import android.view.View;

final class AdsCloseListener extends com.google.android.gms.ads.AdListener
{
  final Hackbook activity;

  AdsCloseListener(Hackbook activity)
  {
    this.activity = activity;
  }

  public final void a()
  {
  }

  public final void onAdFailedToLoad(int errorCode)
  {
  }

  public final void b()
  {
    this.activity.adView.setVisibility(View.GONE);
    this.activity.preferences.edit().putLong("deltaadss", System.currentTimeMillis()).commit();
  }
}
