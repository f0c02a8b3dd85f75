package app.prirorix.com;

import instagram.api.client.core.AuthListener;

import android.content.Intent;

final class HackbookExitCallbacks
  implements AuthListener
{
  final Hackbook activity;

  HackbookExitCallbacks(Hackbook activity)
  {
    this.activity = activity;
  }

  /**
   * onSuccess() closes this screen and opens Splashbook; the other two callbacks do nothing.
   */
  public final void onSuccess()
  {
    this.activity.finish();
    this.activity.startActivity(new Intent(this.activity, Splashbook.class));
  }

  public final void onFail(String errorMessage)
  {
  }

  public final void onCancel()
  {
  }
}
