/*
 * An immutable AutoValue record of one request's result, tagged with the trace and span it
 * happened in. Values are assembled through the chained Builder, whose build returns the generated
 * class.
 */
package com.lanratro.android.spider.event;

import com.google.auto.value.AutoValue;

/**
 * A request's outcome: its id, status code, time taken in ms and, when it failed, why.
 */
@AutoValue
public abstract class NetworkEvent {
  public abstract String traceId();

  public abstract String spanId();

  public abstract String requestId();

  public abstract Integer statusCode();

  public abstract Integer tookMS();

  public abstract String failedReason();

  @AutoValue.Builder
  public interface Builder {
    Builder traceId(String traceId);

    Builder spanId(String spanId);

    Builder requestId(String requestId);

    Builder statusCode(Integer statusCode);

    Builder tookMS(Integer tookMS);

    Builder failedReason(String failedReason);

    /**
     * AutoValue's build throws when a property was never set.
     */
    NetworkEvent build();
  }
}
