/*
 * A null check that returns its argument, so it can guard a value inline in an assignment or a
 * call.
 */
package com.lanratro.android.spider;

/**
 * Checks shared by the tracing views.
 */
public final class Utils {
  private Utils() {
  }

  /** The value itself; throws NullPointerException with the message when it is null. */
  public static <T> T checkNotNull(T value, String message) {
    if (value == null) {
      throw new NullPointerException(message);
    }
    return value;
  }
}
