/*
 * Passes the event to Analytics.track with an empty immutable list as its properties.
 */
package com.lanratro.android.ui.tracking;

import com.lanratro.android.utils.Analytics;

import java.util.Collections;

/** Tracks a named event with no properties through the app's Analytics. */
public final class Tracker {
  private Tracker() {
  }

  public static void track(String event) {
    Analytics.track(event, Collections.emptyList());
  }
}
