/*
 * Dialog button handler that calls PendingQueue.drain() and ignores any exception it throws. The
 * activity is left untouched.
 */
package app.prirorix.com;

import android.content.DialogInterface;

final class SafeDialogClickListener
  implements DialogInterface.OnClickListener
{
  final Hackbook activity;

  SafeDialogClickListener(Hackbook activity)
  {
    this.activity = activity;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    try
    {
      PendingQueue.drain();
      return;
    }
    catch (Exception e)
    {
    }
  }
}
