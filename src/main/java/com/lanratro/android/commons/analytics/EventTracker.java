/*
 * Each event goes to Analytics.track as a one-item list that holds the label under the key
 * "label". with returns a new tracker on every call, and the tracker keeps nothing from the
 * context.
 */
package com.lanratro.android.commons.analytics;

import android.content.Context;

import com.lanratro.android.utils.Analytics;

import java.util.Collections;

import kotlin.Pair;

/** Counts an event with its label through the app's Analytics. */
public final class EventTracker {
  private EventTracker() {
  }

  public static EventTracker with(Context context) {
    return new EventTracker();
  }

  public void onEvent(String eventId, String label) {
    Analytics.track(eventId, Collections.singletonList(new Pair<>("label", label)));
  }
}
