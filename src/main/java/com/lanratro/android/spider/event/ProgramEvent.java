/*
 * An immutable AutoValue record made through builder. Spider.track sets all five properties in one
 * chain, taking the trace and span ids current at that moment and a fresh random programId.
 */
package com.lanratro.android.spider.event;

import com.google.auto.value.AutoValue;

import java.util.Map;

/**
 * An event the app tracks by name ({@code programName}) with its properties ({@code content}),
 * under the trace and span that were current then; {@code programId} tells each one apart.
 */
@AutoValue
public abstract class ProgramEvent {
  public abstract String traceId();

  public abstract String spanId();

  public abstract String programId();

  public abstract String programName();

  public abstract Map<String, Object> content();

  public static Builder builder() {
    // Returns the generated builder; each setter returns it, so calls chain up to build.
    return new AutoValue_ProgramEvent.Builder();
  }

  @AutoValue.Builder
  public interface Builder {
    Builder traceId(String traceId);

    Builder spanId(String spanId);

    Builder programId(String programId);

    Builder programName(String programName);

    Builder content(Map<String, Object> content);

    ProgramEvent build();
  }
}
