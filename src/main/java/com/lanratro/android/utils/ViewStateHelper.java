/*
 * showOnly and setVisible are two names for one call to ViewVisibilityUtils.showOnly; when no
 * hidden views are passed, only the first view is changed.
 */
package com.lanratro.android.utils;

import android.view.View;

/** The name later screens use for ViewVisibilityUtils.showOnly. */
public final class ViewStateHelper {
  private ViewStateHelper() {
  }

  /** Shows the first view and hides (GONE) the others. */
  public static void showOnly(View visible, View... hidden) {
    ViewVisibilityUtils.showOnly(visible, hidden);
  }

  public static void setVisible(View visible, View... hidden) {
    ViewVisibilityUtils.showOnly(visible, hidden);
  }
}
