/*
 * Dialog button handler that finishes the Hackbook activity and starts PreMainActivity. The flags
 * reuse an existing PreMainActivity and clear the activities above it instead of stacking a new
 * copy.
 */
package app.prirorix.com;

import android.content.DialogInterface;
import android.content.Intent;

final class HackbookRelaunchListener
  implements DialogInterface.OnClickListener
{
  final Hackbook activity;

  HackbookRelaunchListener(Hackbook activity)
  {
    this.activity = activity;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    this.activity.finish();
    Intent intent = new Intent(this.activity, PreMainActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    this.activity.startActivity(intent);
  }
}
