/*
 * Edits a SettingsStore by converting each typed value to its string form, passing it through
 * encodeValue, and staging it on an editor of the store's underlying preferences. Nothing is
 * written until commit or apply is called, and both go straight to that editor.
 */
package app.prirorix.com;

import android.content.SharedPreferences.Editor;

import java.util.Set;

public final class WrappedEditor implements Editor
{
  protected Editor        editor;
  final SettingsStore owner;

  public WrappedEditor(SettingsStore store)
  {
    this.owner = store;
    // One underlying editor per wrapper, so all puts made through it are saved together.
    editor=owner.prefs.edit();
  }

  @Override
  public final Editor putBoolean(String key, boolean value)
  {
    editor.putString(key, SettingsStore.encodeValue(Boolean.toString(value)));
    // Returning the wrapper, not the inner editor, keeps chained calls converting their values.
    return this;
  }

  @Override
  public final Editor putFloat(String key, float value)
  {
    editor.putString(key, SettingsStore.encodeValue(Float.toString(value)));
    return this;
  }

  @Override
  public final Editor putInt(String key, int value)
  {
    editor.putString(key, SettingsStore.encodeValue(Integer.toString(value)));
    return this;
  }

  @Override
  public final Editor putLong(String key, long value)
  {
    editor.putString(key, SettingsStore.encodeValue(Long.toString(value)));
    return this;
  }

  @Override
  public final Editor putString(String key, String value)
  {
    editor.putString(key, SettingsStore.encodeValue(value));
    return this;
  }
    
  @Override
  public final Editor putStringSet(String key, Set<String> values)
  {
    return null;
  }

  @Override
  public final Editor remove(String key)
  {
    editor.remove(key);
    return this;
  }

  @Override
  public final Editor clear()
  {
    editor.clear();
    return this;
  }

  @Override
  public final boolean commit()
  {
    // commit writes synchronously and reports success; apply below queues the write and returns at
    // once.
    return editor.commit();
  }

  @Override
  public final void apply() {
    editor.apply();
  }
}
