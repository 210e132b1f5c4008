/*
 * Epoch-millisecond times are formatted and compared in the device's default time zone.
 */
package com.lanratro.android.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** Dates as the onboarding and home screens show and compare them (device time zone). */
object TimeUtil {
  /** e.g. 2019-03-08 */
  fun format2YMD(timeInMillis: Long): String =
      SimpleDateFormat("yyyy-MM-dd", Locale.US).format(timeInMillis)

  /** Whether both times fall on the same calendar day. */
  fun isSameDay(first: Long, second: Long): Boolean {
    val a = Calendar.getInstance().apply { timeInMillis = first }
    val b = Calendar.getInstance().apply { timeInMillis = second }
    // Year and day of year are compared together, so the same date in two years differs, and 23:59
    // and 00:01 of the next day differ though they are two minutes apart.
    return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) &&
        a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR)
  }
}
