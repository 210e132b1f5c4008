/*
 * orDefault treats null and the empty string alike. For example, orDefault("", "x") gives "x",
 * while a single space is kept. decodeValue also turns plus signs into spaces, as URLDecoder does.
 */
package com.lanratro.android.commons.util;

/**
 * String helpers.
 */
public final class StringUtils {
  private StringUtils() {
  }

  /** The value, or the default when it is null or empty. */
  public static String orDefault(String value, String defaultValue) {
    return value == null || value.isEmpty() ? defaultValue : value;
  }

  /** The name some callers use for {@link #orDefault}. */
  public static String valueOrDefault(String value, String defaultValue) {
    return orDefault(value, defaultValue);
  }

  /** A query value with its URL encoding undone. */
  public static String decodeValue(String value) {
    try {
      return java.net.URLDecoder.decode(value, "UTF-8");
    } catch (java.io.UnsupportedEncodingException e) {
      // UTF-8 is a charset every Java runtime must support, so this branch cannot run.
      throw new AssertionError(e);
    }
  }
}
