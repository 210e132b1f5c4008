/*
 * Writes a Bitmap to a file path as a PNG, creating the parent directory and replacing any file
 * already there. Every I/O failure is printed and swallowed, so the method returns normally either
 * way.
 */
package com.lanratro.android.utils;

import android.graphics.Bitmap;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.regex.Pattern;

public class BitmapUtils {
  private BitmapUtils() {
  }

  /** Matcher for a URI with base64 encoded content. */
  private static final Pattern base64Pattern = Pattern.compile("^(?:.*;)?base64,.*");

  /**
   * Saves a Bitmap as a PNG file at the given path, replacing any existing file.
   */
  @Deprecated
  public static void saveBitmap(Bitmap bitmap, String localPath) {
    File localDir = new File(localPath).getParentFile();
    // The parent directory is created before the null check, so it exists even when no bitmap is
    // written.
    if (!localDir.exists()) {
      localDir.mkdirs();
    }
    if (bitmap != null) {

      File imageFile = new File(localPath);
      try {
        if (imageFile.exists()) {
          imageFile.delete();
        }
        imageFile.createNewFile();
      } catch (IOException e) {
        ThrowableExtension.printStackTrace(e);
      }
      FileOutputStream fos = null;
      try {
        fos = new FileOutputStream(imageFile);
      } catch (FileNotFoundException e) {
        ThrowableExtension.printStackTrace(e);
      }
      if (fos != null) {
        // PNG is lossless, so Android ignores the quality value of 95 here.
        bitmap.compress(Bitmap.CompressFormat.PNG, 95, fos);
      } else {
        return;
      }
      // Flush and close sit in separate try blocks, so a failed flush still lets the stream be
      // closed.
      try {
        assert fos != null;
        fos.flush();
      } catch (IOException e) {
        ThrowableExtension.printStackTrace(e);
      }
      try {
        fos.close();
      } catch (IOException e) {
        ThrowableExtension.printStackTrace(e);
      }
    }
  }
}
