package app.prirorix.com;

import android.os.Handler;
import android.os.Message;

final class HackbookHandler extends Handler
{
  final Hackbook activity;

  HackbookHandler(Hackbook activity)
  {
    this.activity = activity;
  }

  public final void handleMessage(Message message)
  {
    // Only code 193001 (a feed load ended) does anything: it hides the loading indicator, since 8
    // is View.GONE, and shows the stored rows.
    switch (message.what)
    {
    default:
      return;
    case 193001:
    }
    this.activity.loadingIndicator.setVisibility(8);
    this.activity.feedLoaded();
  }
}
