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
    // 603979776 is FLAG_ACTIVITY_CLEAR_TOP plus FLAG_ACTIVITY_SINGLE_TOP, so an existing
    // PreMainActivity is reused and screens above it are cleared.
    intent.addFlags(603979776);
    this.activity.startActivity(intent);
  }
}
