package app.prirorix.com;

import a.a.a.a.d;

import android.content.Intent;

final class HackbookExitCallbacks
  implements d
{
  final Hackbook activity;

  HackbookExitCallbacks(Hackbook paramHackbook)
  {
    this.activity = paramHackbook;
  }

  /**
   * a() closes this screen and opens Splashbook; the other two callbacks do nothing.
   */
  public final void a()
  {
    this.activity.finish();
    this.activity.startActivity(new Intent(this.activity, Splashbook.class));
  }

  public final void a(String paramString)
  {
  }

  public final void b()
  {
  }
}
