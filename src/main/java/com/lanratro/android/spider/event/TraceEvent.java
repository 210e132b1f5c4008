/*
 * An immutable AutoValue wrapper around one trace id; Spider.startTrace records one for each
 * freshly generated id.
 */
package com.lanratro.android.spider.event;

import com.google.auto.value.AutoValue;

/**
 * The start of a trace: a created page opens one, and the spans and events after it carry its id.
 */
@AutoValue
public abstract class TraceEvent {
  public abstract String traceId();

  public static TraceEvent create(String traceId) {
    return new AutoValue_TraceEvent(traceId);
  }
}
