package app.prirorix.com;

import android.content.DialogInterface;
import android.content.Intent;

final class HackbookRelaunchListener
  implements DialogInterface.OnClickListener
{
  final Hackbook activity;

  HackbookRelaunchListener(Hackbook paramHackbook)
  {
    this.activity = paramHackbook;
  }

  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    this.activity.finish();
    Intent localIntent = new Intent(this.activity, PreMainActivity.class);
    // The flags combine CLEAR_TOP and SINGLE_TOP, so a running PreMainActivity is reused and the
    // activities above it are removed.
    localIntent.addFlags(603979776);
    this.activity.startActivity(localIntent);
  }
}
