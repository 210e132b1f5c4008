/*
 * Text is cut to a maximum length, and limit is a second name for truncate; e.g. "abcdef" with 3
 * gives "abc", and a negative max makes take throw.
 */
package com.lanratro.android.utils

/** Text cut to a length for the onboarding pages. */
object StringUtils {
  /** At most [max] characters of the text; no text gives "". */
  fun truncate(text: String?, max: Int): String = text?.take(max) ?: ""

  fun limit(text: String?, max: Int): String = truncate(text, max)
}
