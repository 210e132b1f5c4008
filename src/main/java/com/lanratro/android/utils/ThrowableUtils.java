/*
 * A throwable's stack trace is printed into a PrintWriter over an in-memory StringWriter and
 * returned as a string.
 */
package com.lanratro.android.utils;

import java.io.PrintWriter;
import java.io.StringWriter;

public final class ThrowableUtils {
  private ThrowableUtils() {
  }

  /** The throwable's stack trace, causes included, as printStackTrace would print it. */
  public static String stackTraceString(Throwable throwable) {
    StringWriter writer = new StringWriter();
    PrintWriter printWriter = new PrintWriter(writer);
    throwable.printStackTrace(printWriter);
    // Flushing pushes any buffered output into the writer before toString reads it.
    printWriter.flush();
    return writer.toString();
  }
}
