package app.prirorix.com;

import android.content.DialogInterface;
import android.content.Intent;

final class HackbookRestartListener
  implements DialogInterface.OnClickListener
{
  final Hackbook activity;

  HackbookRestartListener(Hackbook paramHackbook)
  {
    this.activity = paramHackbook;
  }

  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    this.activity.finish();
    Intent localIntent = new Intent(this.activity, PreMainActivity.class);
    // 603979776 is FLAG_ACTIVITY_CLEAR_TOP plus FLAG_ACTIVITY_SINGLE_TOP, so an existing
    // PreMainActivity is reused and screens above it are cleared.
    localIntent.addFlags(603979776);
    this.activity.startActivity(localIntent);
  }
}
