/*
 * Immutable wrapper around one trace id string. A null id makes the constructor throw
 * NullPointerException("Null traceId").
 */
package com.lanratro.android.spider.event;

final class AutoValue_TraceEvent extends TraceEvent {

  private final String traceId;

  AutoValue_TraceEvent(
      String traceId) {
    if (traceId == null) {
      throw new NullPointerException("Null traceId");
    }
    this.traceId = traceId;
  }

  @Override
  public String traceId() {
    return traceId;
  }

  @Override
  public String toString() {
    return "TraceEvent{"
        + "traceId=" + traceId
        + "}";
  }

}
