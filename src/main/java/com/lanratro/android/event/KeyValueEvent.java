/*
 * Event pairing a key string with a value string; both fields are public and mutable.
 */
package com.lanratro.android.event;

public class KeyValueEvent {
  public String key;
  public String value;

  public KeyValueEvent(String key, String value) {
    this.key = key;
    this.value = value;
  }
}
