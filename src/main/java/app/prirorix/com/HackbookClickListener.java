/*
 * Click handler that toggles the Hackbook activity's side menu, passing true on every click.
 */
package app.prirorix.com;

import android.view.View;

final class HackbookClickListener
  implements View.OnClickListener
{
  final Hackbook activity;

  HackbookClickListener(Hackbook activity)
  {
    this.activity = activity;
  }

  public final void onClick(View view)
  {
    this.activity.sideMenu.toggle(true);
  }
}
