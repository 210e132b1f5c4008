// Stand-in for PictureSelector's com.luck.picture.lib.tools.ScreenUtils (the library is not
// served here): only the member the current app calls.
package com.luck.picture.lib.tools;

import android.content.Context;

public final class ScreenUtils {
  private ScreenUtils() {
  }

  /** The width of the display in pixels. */
  public static int getScreenWidth(Context context) {
    return context.getApplicationContext().getResources().getDisplayMetrics().widthPixels;
  }
}
