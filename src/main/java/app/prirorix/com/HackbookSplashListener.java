package app.prirorix.com;

import android.content.DialogInterface;
import android.content.Intent;

import app.fastphotosforfacebook.com.R;

final class HackbookSplashListener
  implements DialogInterface.OnClickListener
{
  final Hackbook activity;

  HackbookSplashListener(Hackbook paramHackbook)
  {
    this.activity = paramHackbook;
  }

  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    this.activity.finish();
    Intent localIntent = new Intent(this.activity, PreMainActivity.class);
    localIntent.addFlags(603979776);
    // The "damain" extra set to "si" is what sets this launch apart from the plain restart
    // listeners.
    localIntent.putExtra("damain", "si");
    this.activity.startActivity(localIntent);
    // This must follow startActivity to replace the default transition.
    this.activity.overridePendingTransition(R.anim.indialogz, R.anim.outdialogz);
  }
}
