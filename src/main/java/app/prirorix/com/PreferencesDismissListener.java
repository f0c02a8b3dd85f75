/*
 * Closes the fragment's dialog on a click, but only while the fragment is not finishing.
 */
package app.prirorix.com;

import android.view.View;

final class PreferencesDismissListener
  implements View.OnClickListener
{
  final PreferencesFragment fragment;

  PreferencesDismissListener(PreferencesFragment preferencesfragment)
  {
    super();
    fragment = preferencesfragment;
  }

  @Override
  public void onClick(View view)
  {
    if (!fragment.isFinishing()) {
      fragment.dialog.dismiss();
    }
  }
}
