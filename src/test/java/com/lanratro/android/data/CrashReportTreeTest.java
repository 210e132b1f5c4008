/*
 * Checks what the application's Timber tree sends on. Debug lines are dropped. Info, warn and
 * error reach logcat, seen here through ShadowLog, with their tag, or "N/A" when none is given. An
 * error's throwable is appended to its message, and the throwable is also posted as a crash, which
 * the uninitialised reporter refuses.
 */
package com.lanratro.android.data;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import timber.log.Timber;

@RunWith(RobolectricTestRunner.class)
public class CrashReportTreeTest {
  @After
  public void tearDown() {
    // Puts back the static field the test set to true, so other tests in the same JVM see false
    // again.
    com.tencent.bugly.proguard.p.c = false;
  }

  /** What reached logcat: "priority tag message" per line. */
  private static List<String> logcat() {
    // One string per ShadowLog item, with the priority as its Log int. For example,
    // Timber.tag("Feed").i("info line") becomes "4 Feed info line".
    List<String> lines = new ArrayList<>();
    for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
      lines.add(item.type + " " + item.tag + " " + item.msg);
    }
    return lines;
  }

  @Test
  public void infoWarnErrorGoToBuglyLogAndThrowablesToTheCrashReport() {
    // Bugly's debug flag (what its init sets for a debug build): BuglyLog then echoes to logcat.
    com.tencent.bugly.proguard.p.c = true;
    // Drops lines from start-up or earlier tests, so only this test's Timber calls can match.
    ShadowLog.clear();

    // The application planted the tree.
    Timber.d("debug line");
    Timber.tag("Feed").i("info line");
    Timber.w("warn line");
    Timber.e(new IllegalStateException("caught"), "error line");

    List<String> lines = logcat();
    assertTrue(lines.toString(), lines.contains(Log.INFO + " Feed info line"));
    assertTrue(lines.toString(), lines.contains(Log.WARN + " N/A warn line"));
    // The error entry carries the exception's text after a newline and then stack frames, so only
    // its start is compared.
    assertTrue(lines.toString(), lines.stream().anyMatch(l -> l.startsWith(Log.ERROR
        + " N/A error line\njava.lang.IllegalStateException: caught")));
    assertFalse(lines.toString(), lines.stream().anyMatch(l -> l.contains("debug line")));
    // Bugly is not initialised here, so it answers the posted throwable with its refusal.
    assertTrue(lines.toString(), lines.stream()
        .anyMatch(l -> l.contains("Can not post crash caught") || l.contains("has not been initialed")));
  }
}
