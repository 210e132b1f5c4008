/*
 * Only forwards the activity to HomeActivityKt.readIndexExtra; the private constructor leaves the
 * class usable through this static call alone.
 */
package com.lanratro.android.ui.home;

/**
 * Binds the extras of the activity's intent (ssr://home?index=homepage|channel|my) to its fields.
 */
public final class HomeActivityIntentBinder {
  private HomeActivityIntentBinder() {
  }

  /**
   * Reads the "index" extra into pageUrl; without the extra pageUrl keeps its value.
   */
  public static void bind(HomeActivity activity) {
    HomeActivityKt.readIndexExtra(activity);
  }
}
