package app.prirorix.com;

import android.content.DialogInterface;

final class CancelAndFinishListener
  implements DialogInterface.OnClickListener
{
  final Hackbook activity;

  CancelAndFinishListener(Hackbook paramHackbook)
  {
    this.activity = paramHackbook;
  }

  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    // Cancels the dialog first, then finishes the activity that showed it.
    paramDialogInterface.cancel();
    this.activity.finish();
  }
}
