/*
 * Holds a reference to a PreferencesFragment and nothing else; it has no behavior of its own.
 */
package app.prirorix.com;

final class PreferencesHolder
{
  final PreferencesFragment fragment;

  PreferencesHolder(PreferencesFragment preferencesfragment)
  {
    super();
    fragment = preferencesfragment;
  }
}
