package app.prirorix.com;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class HackbookHandler extends Handler
{
  final Hackbook activity;

  HackbookHandler(Hackbook activity)
  {
    this.activity = activity;
  }

  public final void handleMessage(Message message)
  {
    // Only code 193001 (a feed load ended) does anything: it hides the loading indicator and
    // shows the stored rows.
    switch (message.what)
    {
    default:
      return;
    case 193001:
    }
    this.activity.loadingIndicator.setVisibility(View.GONE);
    this.activity.feedLoaded();
  }
}
