/*
 * Immutable record of trace id, span id, an optional ssr string, a timestamp and a span name. The
 * constructor throws NullPointerException for a null traceId, spanId or span_name, checking them
 * in parameter order, so the first null is the one reported. ssr may be null, and timestamp is a
 * primitive long, so it can never be null.
 */
package com.lanratro.android.spider.event;

final class AutoValue_SpanEvent extends SpanEvent {

  private final String traceId;
  private final String spanId;
  private final String ssr;
  private final long timestamp;
  private final String span_name;

  AutoValue_SpanEvent(
      String traceId,
      String spanId,
      String ssr,
      long timestamp,
      String span_name) {
    if (traceId == null) {
      throw new NullPointerException("Null traceId");
    }
    this.traceId = traceId;
    if (spanId == null) {
      throw new NullPointerException("Null spanId");
    }
    this.spanId = spanId;
    this.ssr = ssr;
    this.timestamp = timestamp;
    if (span_name == null) {
      throw new NullPointerException("Null span_name");
    }
    this.span_name = span_name;
  }

  @Override
  public String traceId() {
    return traceId;
  }

  @Override
  public String spanId() {
    return spanId;
  }

  @Override
  public String ssr() {
    return ssr;
  }

  @Override
  public long timestamp() {
    return timestamp;
  }

  @Override
  public String span_name() {
    return span_name;
  }

  @Override
  public String toString() {
    // timestamp is printed as its raw long value, and a null ssr appears as "null".
    return "SpanEvent{"
        + "traceId=" + traceId + ", "
        + "spanId=" + spanId + ", "
        + "ssr=" + ssr + ", "
        + "timestamp=" + timestamp + ", "
        + "span_name=" + span_name
        + "}";
  }

}
