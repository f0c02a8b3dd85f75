package app.prirorix.com;

import android.view.View;
import android.widget.AdapterView;

/**
 * Saves the picked background and closes the picker panel.
 */
final class PreferencesItemClickListener
  implements android.widget.AdapterView.OnItemClickListener
{
  final PreferencesFragment fragment;

  PreferencesItemClickListener(PreferencesFragment preferencesfragment)
  {
    super();
    fragment = preferencesfragment;
  }

  @Override
  public void onItemClick(AdapterView parent, View view, int position, long id)
  {
    PreferencesFragment.gallery.setVisibility(View.GONE);
    PreferencesFragment.dimView.setVisibility(View.GONE);
    PreferencesFragment.hintView.setVisibility(View.GONE);
    // The position indexes backgroundFiles, so the list order must match the array. The URL wraps
    // the file's path inside a resizing address built from imageSize.
    String url = (new StringBuilder("http://ir0.mobify.com/")).append(fragment.imageSize.toString()).append("/http://assets.example/backgrounds/").append(fragment.backgroundFiles[position]).toString();
    // commit writes synchronously before the click returns.
    fragment.prefs.edit().putString("backgroundurl", url).commit();
  }
}
