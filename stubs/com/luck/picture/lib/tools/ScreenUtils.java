// Stand-in for PictureSelector's com.luck.picture.lib.tools.ScreenUtils (the library is not
// served here): only the members the app calls.
package com.luck.picture.lib.tools;

import android.content.Context;

public final class ScreenUtils {
  private ScreenUtils() {
  }

  /** The width of the display in pixels. */
  public static int getScreenWidth(Context context) {
    return context.getApplicationContext().getResources().getDisplayMetrics().widthPixels;
  }

  /** The height of the display in pixels. */
  public static int getScreenHeight(Context context) {
    return context.getApplicationContext().getResources().getDisplayMetrics().heightPixels;
  }

  /** {@code dp} in pixels, rounded to the nearest (e.g. -15 dp at density 2 is -30 px). */
  public static int dip2px(Context context, float dp) {
    return Math.round(dp * context.getResources().getDisplayMetrics().density);
  }
}
