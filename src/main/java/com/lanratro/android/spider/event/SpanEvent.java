/*
 * An immutable AutoValue record built by create, which Spider.startSpan calls with the current
 * wall-clock time in milliseconds. The spanName argument is exposed as span_name.
 */
package com.lanratro.android.spider.event;

import com.google.auto.value.AutoValue;

/**
 * A page shown: one span of its trace, with the page's link ({@code ssr}, may be null), the time
 * in ms and the page's name.
 */
@AutoValue
public abstract class SpanEvent {
  public abstract String traceId();

  public abstract String spanId();

  public abstract String ssr();

  public abstract long timestamp();

  public abstract String span_name();

  public static SpanEvent create(String traceId, String spanId, String ssr, long timestamp,
      String spanName) {
    return new AutoValue_SpanEvent(traceId, spanId, ssr, timestamp, spanName);
  }
}
