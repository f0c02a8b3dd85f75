/*
 * Dialog button handler that finishes Hackbook and returns to a reused PreMainActivity. Unlike the
 * restart handler, it adds a "damain" extra set to "si" and plays the indialogz/outdialogz
 * animations.
 */
package app.prirorix.com;

import android.content.DialogInterface;
import android.content.Intent;

import app.fastphotosforfacebook.com.R;

final class HackbookSplashListener
  implements DialogInterface.OnClickListener
{
  final Hackbook activity;

  HackbookSplashListener(Hackbook activity)
  {
    this.activity = activity;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    this.activity.finish();
    Intent intent = new Intent(this.activity, PreMainActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    intent.putExtra("damain", "si");
    this.activity.startActivity(intent);
    // Called after startActivity so it overrides that launch's transition.
    this.activity.overridePendingTransition(R.anim.indialogz, R.anim.outdialogz);
  }
}
