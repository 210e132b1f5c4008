/*
 * Wraps the single Result of a redirect request: the target url, an optional pid and a trace id.
 * It is a plain immutable value with no Parcelable support. Equality and hashing for both classes
 * cover every field they hold.
 */
package com.lanratro.android.data.api.model.home;

import com.squareup.moshi.Json;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * 重定向
 */

public final class RedirectUrl {

  private final Result result;

  public RedirectUrl(@NotNull Result result) {
    this.result = result;
  }

  @NotNull public Result getResult() {
    return result;
  }

  @Override public boolean equals(Object o) {
    return this == o || o instanceof RedirectUrl && Intrinsics.areEqual(result,
        ((RedirectUrl) o).result);
  }

  @Override public int hashCode() {
    return result != null ? result.hashCode() : 0;
  }

  @NotNull @Override public String toString() {
    return "RedirectUrl(result=" + result + ")";
  }

  public static final class Result {

    private final String url;
    private final String pid;
    private final String traceId;

    public Result(@NotNull String url, String pid, @Json(name = "trace_id") @NotNull String traceId) {
      this.url = url;
      this.pid = pid;
      this.traceId = traceId;
    }

    @NotNull public String getUrl() {
      return url;
    }

    public String getPid() {
      return pid;
    }

    @NotNull
    public String getTraceId() {
      return traceId;
    }

    @NotNull
    public Result copy(@NotNull String url, String pid,
        @Json(name = "trace_id") @NotNull String traceId) {
      // Builds a new Result from the arguments alone; nothing is carried over from this one.
      return new Result(url, pid, traceId);
    }

    @Override public boolean equals(Object o) {
      // Compares url, pid and traceId with Intrinsics.areEqual, so two Results with null pids can
      // still be equal.
      return this == o || o instanceof Result && Intrinsics.areEqual(url, ((Result) o).url)
          && Intrinsics.areEqual(pid, ((Result) o).pid) && Intrinsics.areEqual(traceId,
          ((Result) o).traceId);
    }

    @Override public int hashCode() {
      // Folds the three strings in field order with the multiplier 31; a null pid adds 0.
      int result = url != null ? url.hashCode() : 0;
      result = 31 * result + (pid != null ? pid.hashCode() : 0);
      result = 31 * result + (traceId != null ? traceId.hashCode() : 0);
      return result;
    }

    @NotNull @Override public String toString() {
      return "Result(url=" + url + ", pid=" + pid + ", traceId=" + traceId + ")";
    }
  }
}
