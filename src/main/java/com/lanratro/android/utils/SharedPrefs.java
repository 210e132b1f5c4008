/*
 * Each instance wraps the default shared preferences of the context given to get. put serializes a
 * value with Java object streams and stores the Base64 text under the key; remove deletes the key.
 */
package com.lanratro.android.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/** Keeps Serializable values in the app's default shared preferences, Base64 of their serial form. */
public final class SharedPrefs {
  private final SharedPreferences preferences;

  private SharedPrefs(SharedPreferences preferences) {
    this.preferences = preferences;
  }

  public static SharedPrefs get(Context context) {
    return new SharedPrefs(PreferenceManager.getDefaultSharedPreferences(context));
  }

  public void put(String key, Serializable value) {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    // try-with-resources closes the stream when the block ends, which flushes its buffered bytes
    // into the array before toByteArray reads them below.
    try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
      out.writeObject(value);
    } catch (IOException e) {
      // A value whose object graph holds a field that cannot be serialized fails here, as an
      // IllegalArgumentException naming the key, and nothing is stored.
      throw new IllegalArgumentException("not serializable: " + key, e);
    }
    // NO_WRAP keeps the whole text on one line, without the line breaks that the default mode
    // inserts.
    preferences.edit().putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP)).apply();
  }

  public void remove(String key) {
    preferences.edit().remove(key).apply();
  }
}
