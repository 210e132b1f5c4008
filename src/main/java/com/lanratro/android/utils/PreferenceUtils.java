/*
 * One static handle to the default shared preferences lets later reads and writes run without a
 * context. init must run before any getter or put, or the null handle makes them throw.
 */
package com.lanratro.android.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/** The app's default shared preferences, read and written without a context at hand. */
public final class PreferenceUtils {
  private static SharedPreferences preferences;

  private PreferenceUtils() {
  }

  /** Called once where the app starts. */
  public static void init(Context context) {
    preferences = PreferenceManager.getDefaultSharedPreferences(context);
  }

  public static String getString(String key) {
    return preferences.getString(key, null);
  }

  public static boolean getBoolean(String key) {
    return preferences.getBoolean(key, false);
  }

  public static void put(String key, boolean value) {
    // apply writes to disk in the background, so the call returns before the value is on disk,
    // though later reads see it at once.
    preferences.edit().putBoolean(key, value).apply();
  }
}
