/*
 * Immutable playback event carrying a feed id, a duration string, an int position and a trace
 * string, each with an explicit JSON name. Duration and trace are null-checked, so no field can be
 * null. equals compares all four fields, and hashCode mixes them with multiplier 31.
 */
package com.lanratro.android.data.api.model;

import com.squareup.moshi.Json;

import kotlin.jvm.internal.Intrinsics;

public final class VideoEvent {
  private final long feedId;
  private final String duration;
  private final int position;
  private final String trace;

  public VideoEvent(@Json(name = "feed_id") long feedId, @Json(name = "duration") String duration,
      @Json(name = "position") int position, @Json(name = "trace") String trace) {
    Intrinsics.checkParameterIsNotNull(duration, "duration");
    Intrinsics.checkParameterIsNotNull(trace, "trace");
    this.feedId = feedId;
    this.duration = duration;
    this.position = position;
    this.trace = trace;
  }

  public final long feedId() {
    return feedId;
  }

  public final String duration() {
    return duration;
  }

  public final int position() {
    return position;
  }

  /**
   * Returns a new event built only from the arguments and leaves this one unchanged.
   */
  public final VideoEvent copy(@Json(name = "feed_id") long feedId,
      @Json(name = "duration") String duration, @Json(name = "position") int position,
      @Json(name = "trace") String trace) {
    Intrinsics.checkParameterIsNotNull(duration, "duration");
    Intrinsics.checkParameterIsNotNull(trace, "trace");
    return new VideoEvent(feedId, duration, position, trace);
  }

  public final String trace() {
    return trace;
  }

  @Override
  public boolean equals(Object o) {
    if (this != o) {
      if (!(o instanceof VideoEvent)) {
        return false;
      }
      VideoEvent event = (VideoEvent) o;
      if (feedId != event.feedId || !Intrinsics.areEqual((Object) duration, (Object) event.duration)
          || position != event.position
          || !Intrinsics.areEqual((Object) trace, (Object) event.trace)) {
        return false;
      }
    }
    return true;
  }

  @Override
  public int hashCode() {
    long feedId = this.feedId;
    String duration = this.duration;
    // Hashes feedId as Long.hashCode does, times 31, then adds the duration hash and chains in
    // position and trace. For example, feedId 1, position 0 and duration hash h give (h+31)*31*31
    // before trace's hash is added.
    int hash = (((duration != null ? duration.hashCode() : 0)
        + (int) (feedId ^ feedId >>> 32) * 31) * 31 + position) * 31;
    String trace = this.trace;
    return hash + (trace != null ? trace.hashCode() : 0);
  }

  @Override
  public String toString() {
    return "VideoEvent(id=" + feedId + ", duration=" + duration + ", position=" + position
        + ", trace=" + trace + ")";
  }
}
