/*
 * Offers an int parse that falls back to a default and a check for an 11-digit phone string.
 */
package com.lanratro.android.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ParseUtils {
  public static int parseIntOrDefault(String value, int defaultValue) {
    int parseValue = defaultValue;
    if (value != null) {
      try {
        // Null, non-numeric or out-of-range text such as "2147483648" yields defaultValue, while
        // "42" yields 42.
        parseValue = Integer.parseInt(value);
      } catch (NumberFormatException e) {
        return defaultValue;
      }
    }
    return parseValue;
  }

  public static boolean isPhoneNumber(String phone) {
    if (TextUtils2.isBlank(phone)) {
      return false;
    }
    Pattern pattern = Pattern.compile("\\d{11}");
    Matcher matcher = pattern.matcher(phone);
    // matches needs the whole string to be 11 digits, so "12345678901" passes and "1234567890"
    // fails.
    return matcher.matches();
  }
}
