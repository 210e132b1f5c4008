/*
 * track builds a brace-wrapped text of the pairs and hands it to Timber at info level; trackEvent
 * makes the same call under another name.
 */
package com.lanratro.android.utils;

import java.util.List;

import kotlin.Pair;
import timber.log.Timber;

/** Event tracking: each event is logged with its properties. */
public final class Analytics {
  private Analytics() {
  }

  /** Logs e.g. "event tab_click {ssr_url=ssr://home}". */
  public static void track(String event, List<? extends Pair<String, ?>> properties) {
    StringBuilder text = new StringBuilder("{");
    for (Pair<String, ?> property : properties) {
      // The builder holds only "{" until the first pair, so a separator goes before every later
      // pair, and an empty list logs "{}".
      if (text.length() > 1) {
        text.append(", ");
      }
      text.append(property.getFirst()).append('=').append(property.getSecond());
    }
    Timber.i("event %s %s", event, text.append('}'));
  }

  public static void trackEvent(String event, List<? extends Pair<String, ?>> properties) {
    track(event, properties);
  }
}
