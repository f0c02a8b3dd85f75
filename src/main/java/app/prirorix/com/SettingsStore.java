/*
 * Presents a SharedPreferences view over another SharedPreferences that holds every value as a
 * string. WrappedEditor writes each typed value in its string form through encodeValue, and the
 * typed getters here read the string back and parse it, using the default only when the key is
 * absent. Listener registration and contains pass straight to the wrapped store.
 */
package app.prirorix.com;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.Set;

public final class SettingsStore implements SharedPreferences
{
  protected Context          context;
  protected SharedPreferences prefs;

  /**
   * Returns its input unchanged, so values are stored as plain strings.
   */
  protected static String encodeValue(String value)
  {
    return value;
  }

  public SettingsStore(Context context, SharedPreferences prefs)
  {
    this.prefs = prefs;
    this.context = context;
  }

  @Override
  public final Editor edit()
  {
    return new WrappedEditor(this);
  }

  @Override
  public final Map<String, ?> getAll()
  {
    throw new UnsupportedOperationException();
  }

  @Override
  public final boolean getBoolean(String key, boolean defValue)
  {
    // Boolean.parseBoolean yields true only for "true" in any letter case; any other stored string
    // reads as false, not as the default.
    String value = prefs.getString(key, null);
    return value != null ? Boolean.parseBoolean(value) : defValue;
  }

  @Override
  public final float getFloat(String key, float defValue)
  {
    String value = prefs.getString(key, null);
    return value != null ? Float.parseFloat(value) : defValue;
  }

  @Override
  public final int getInt(String key, int defValue)
  {
    String value = prefs.getString(key, null);
    // A stored string that is not a whole number, such as "1.5", makes Integer.parseInt throw
    // NumberFormatException instead of returning the default.
    return value != null ? Integer.parseInt(value) : defValue;
  }

  @Override
  public final long getLong(String key, long defValue)
  {
    String value = prefs.getString(key, null);
    return value != null ? Long.parseLong(value) : defValue;
  }

  @Override
  public final String getString(String key, String defValue)
  {
    String value = prefs.getString(key, null);
    return value != null ? value : defValue;
  }

  @Override
  public final Set<String> getStringSet(String key, Set<String> defValues)
  {
    return null;  
  }
  
  @Override
  public final boolean contains(String key)
  {
    return prefs.contains(key);
  }

  @Override
  public final void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener)
  {
    prefs.registerOnSharedPreferenceChangeListener(listener);
  }

  @Override
  public final void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener)
  {
    prefs.unregisterOnSharedPreferenceChangeListener(listener);
  }
}
