package app.prirorix.com;

import android.content.DialogInterface;

final class HackbookCancelListener
  implements DialogInterface.OnClickListener
{
  final Hackbook activity;

  HackbookCancelListener(Hackbook paramHackbook)
  {
    this.activity = paramHackbook;
  }

  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    // cancel, unlike dismiss, also fires the dialog's cancel listener.
    paramDialogInterface.cancel();
  }
}
