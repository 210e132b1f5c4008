/*
 * Immutable record of an award behaviour: an id, optional start and end times, an integer play
 * status and a trace string. It is built from JSON keys start_time, end_time and play_status, and
 * it gives value-based equals, hashCode and toString.
 */
package com.lanratro.android.data.api.model.home;

import kotlin.jvm.internal.Intrinsics;

public final class AwardBehavior {

    private final java.lang.String id;

    /**
     * startTime is a boxed Long, so a missing time can be held as null.
     */
    private final java.lang.Long startTime;

    private final java.lang.Long endTime;
    /**
     * playStatus is a primitive int, so it cannot be null and defaults to 0.
     */
    private final int playStatus;

    private final java.lang.String trace;

    /**
     * startTime is bound to the JSON key "start_time", matching the other snake-case keys.
     */
    public AwardBehavior(java.lang.String id, @com.squareup.moshi.Json(name = "start_time")
    java.lang.Long startTime, @com.squareup.moshi.Json(name = "end_time")
    java.lang.Long endTime, @com.squareup.moshi.Json(name = "play_status")
    int playStatus, java.lang.String trace) {
        super();
        this.id = id;
        this.startTime = startTime;
        this.endTime = endTime;
        this.playStatus = playStatus;
        this.trace = trace;
    }

    /**
     * Builds a fresh instance from the given values with the same JSON name mapping as the
     * constructor.
     */
    public final com.lanratro.android.data.api.model.home.AwardBehavior copy(java.lang.String id,
    @com.squareup.moshi.Json(name = "start_time")
    java.lang.Long startTime, @com.squareup.moshi.Json(name = "end_time")
    java.lang.Long endTime, @com.squareup.moshi.Json(name = "play_status")
    int playStatus, java.lang.String trace) {
        return new AwardBehavior(id, startTime, endTime, playStatus, trace);
    }

    @java.lang.Override()
    public boolean equals(java.lang.Object other) {
        if (this != other) {
            if (!(other instanceof AwardBehavior)) {
                return false;
            }
            AwardBehavior behavior = (AwardBehavior) other;
            // Intrinsics.areEqual compares the Long values with equals rather than by reference,
            // and two null times count as equal.
            if (!Intrinsics.areEqual(id, behavior.id) || !Intrinsics.areEqual(startTime, behavior.startTime)
                    || !Intrinsics.areEqual(endTime, behavior.endTime) || playStatus != behavior.playStatus
                    || !Intrinsics.areEqual(trace, behavior.trace)) {
                return false;
            }
        }
        return true;
    }

    @java.lang.Override()
    public int hashCode() {
        int result = (id != null ? id.hashCode() : 0) * 31;
        result = ((startTime != null ? startTime.hashCode() : 0) + result) * 31;
        // playStatus is added without a null check because it is an int. With every other field
        // null and playStatus 2 the result is ((0*31+2)*31) = 62.
        result = (((endTime != null ? endTime.hashCode() : 0) + result) * 31 + playStatus) * 31;
        return result + (trace != null ? trace.hashCode() : 0);
    }

    @java.lang.Override()
    public java.lang.String toString() {
        return "AwardBehavior(id=" + id + ", startTime=" + startTime + ", endTime=" + endTime + ", playStatus="
                + playStatus + ", trace=" + trace + ")";
    }
}
