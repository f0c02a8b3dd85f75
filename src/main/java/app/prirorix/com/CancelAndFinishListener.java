/*
 * Dialog button handler that cancels the dialog and then finishes the Hackbook activity that
 * showed it, closing that screen.
 */
package app.prirorix.com;

import android.content.DialogInterface;

final class CancelAndFinishListener
  implements DialogInterface.OnClickListener
{
  final Hackbook activity;

  CancelAndFinishListener(Hackbook activity)
  {
    this.activity = activity;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    dialog.cancel();
    this.activity.finish();
  }
}
