/*
 * Dialog button handler that only cancels the dialog. The Hackbook activity stays open, and any
 * cancel listener set on the dialog still fires.
 */
package app.prirorix.com;

import android.content.DialogInterface;

final class HackbookCancelListener
  implements DialogInterface.OnClickListener
{
  final Hackbook activity;

  HackbookCancelListener(Hackbook activity)
  {
    this.activity = activity;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    dialog.cancel();
  }
}
