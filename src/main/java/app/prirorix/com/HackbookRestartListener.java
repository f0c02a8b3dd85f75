/*
 * Dialog button handler that finishes Hackbook and then starts PreMainActivity. finish() only
 * marks the activity to close, so it can still start the next screen afterwards.
 */
package app.prirorix.com;

import android.content.DialogInterface;
import android.content.Intent;

final class HackbookRestartListener
  implements DialogInterface.OnClickListener
{
  final Hackbook activity;

  HackbookRestartListener(Hackbook activity)
  {
    this.activity = activity;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    this.activity.finish();
    Intent intent = new Intent(this.activity, PreMainActivity.class);
    // An existing PreMainActivity is reused and screens above it are cleared.
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    this.activity.startActivity(intent);
  }
}
