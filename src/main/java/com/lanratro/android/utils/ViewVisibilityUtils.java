/*
 * Static helpers set views VISIBLE or GONE and set a color's alpha; no state is kept.
 */
package com.lanratro.android.utils;

import android.graphics.Color;
import android.view.View;

public final class ViewVisibilityUtils {
  private ViewVisibilityUtils() {
  }

  /** Shows the first view and hides (GONE) the others. */
  public static void showOnly(View visible, View... hidden) {
    visible.setVisibility(View.VISIBLE);
    // A null entry in hidden throws when its turn comes, after the views before it have already
    // changed.
    for (View view : hidden) {
      view.setVisibility(View.GONE);
    }
  }

  /** Shows the first of the views and hides (GONE) the rest. */
  public static void showFirstHideOthers(View... views) {
    for (int i = 0; i < views.length; i++) {
      views[i].setVisibility(i == 0 ? View.VISIBLE : View.GONE);
    }
  }

  /**
   * The color with its alpha set to ratio (0 transparent to 1 opaque, clamped); e.g. 0.5 gives
   * alpha 127.
   */
  public static int applyAlpha(float ratio, int color) {
    // NaN passes through max and min unchanged and then casts to alpha 0.
    float clamped = Math.max(0f, Math.min(1f, ratio));
    // Any alpha the input color had is dropped; only its red, green and blue are kept.
    return Color.argb((int) (clamped * 255), Color.red(color), Color.green(color),
        Color.blue(color));
  }

  public static int colorWithAlpha(float factor, int color) {
    return applyAlpha(factor, color);
  }
}
