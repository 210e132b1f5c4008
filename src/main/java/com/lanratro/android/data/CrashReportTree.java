/*
 * Forwards log calls to the crash-report library: INFO, WARN and ERROR messages go to BuglyLog
 * with any stack trace appended, and every supplied throwable is also posted as a caught
 * exception.
 */
package com.lanratro.android.data;

import com.lanratro.android.commons.util.StringUtils;
import com.lanratro.android.utils.ThrowableUtils;
import com.tencent.bugly.crashreport.BuglyLog;
import com.tencent.bugly.crashreport.CrashReport;

import kotlin.jvm.internal.Intrinsics;

public final class CrashReportTree extends timber.log.Timber.Tree {

  @Override protected void log(int priority, String tag, String message, Throwable t) {
    Intrinsics.checkParameterIsNotNull(message, "message");
    String tagOrDefault = StringUtils.orDefault(tag, "N/A");
    // A missing throwable becomes an empty string, so the concatenation below does not append the
    // text null.
    String stackTraceString = (t == null) ? null : ThrowableUtils.stackTraceString(t);
    if (stackTraceString == null) {
      stackTraceString = "";
    }
    String messageAndStackTraceString = message + stackTraceString;
    // Android log priorities: 4 = INFO, 5 = WARN, 6 = ERROR
    switch (priority) {
      case 4:
        BuglyLog.i(tagOrDefault, messageAndStackTraceString);
        break;
      case 5:
        BuglyLog.w(tagOrDefault, messageAndStackTraceString);
        break;
      case 6:
        BuglyLog.e(tagOrDefault, messageAndStackTraceString);
        break;
    }
    // This runs whatever the priority, so a DEBUG call with a throwable logs no line but still
    // posts the exception.
    if (t != null) {
      CrashReport.postCatchedException(t);
    }
  }
}
