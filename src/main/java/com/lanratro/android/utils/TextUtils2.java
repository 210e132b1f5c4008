/*
 * Blank means null, empty, or only characters that trim removes, such as spaces; defaultIfBlank
 * swaps such text for the default.
 */
package com.lanratro.android.utils;

public class TextUtils2 {
  public static String defaultIfBlank(String text, String defaultValue) {
    return !isBlank(text) ? text : defaultValue;
  }

  public static boolean isBlank(CharSequence cs) {
    return cs == null || cs.toString().trim().length() == 0;
  }
}
