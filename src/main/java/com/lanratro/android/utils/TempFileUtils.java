/*
 * Creates an empty temporary file in the app's cache directory, with a timestamped name prefix and
 * the .acmetmp suffix, and logs its path.
 */
package com.lanratro.android.utils;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import timber.log.Timber;

public class TempFileUtils {
  public static File createTempFile(Context context) throws IOException {
    File tempFile = File.createTempFile(buildTempFileName(), ".acmetmp", context.getCacheDir());
    Timber.d("--create temp file :%s", tempFile.getAbsolutePath());
    return tempFile;
  }

  private static String buildTempFileName() {
    String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
    // The prefix is temp_, a yyyyMMdd_HHmmss stamp and an underscore. createTempFile then adds its
    // own unique part before the suffix.
    return "temp_" + stamp + "_";
  }
}
