/*
 * Wraps one nested Result whose only data is the is_success boolean, and exposes that Result under
 * several accessor names that all return the same object. Equality and hashing follow the
 * contained Result, which in turn compares only its flag.
 */
package com.lanratro.android.data.api.model;

import com.squareup.moshi.Json;

import kotlin.jvm.internal.Intrinsics;

public final class CommonResult {
  private final Result result;

  /**
   * A null Result is rejected here, so none of the accessors can return null.
   */
  public CommonResult(Result result) {
    Intrinsics.checkParameterIsNotNull(result, "result");
    this.result = result;
  }

  public final Result getResult() {
    return result;
  }

  public final Result result() {
    return result;
  }

  /** The later version's names for result. */
  public final Result getStatus() {
    // The aliases call getResult instead of reading the field, so every name returns the identical
    // instance.
    return getResult();
  }

  public final Result status() {
    return getResult();
  }

  public final Result getData() {
    return getResult();
  }

  @Override
  public boolean equals(Object o) {
    if (this != o) {
      if (o instanceof CommonResult) {
        CommonResult other = (CommonResult) o;
        if (Intrinsics.areEqual(result, other.result)) {
          return true;
        }
      }
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    Result result = this.result;
    return result != null ? result.hashCode() : 0;
  }

  @Override
  public String toString() {
    return "CommonResult(result=" + result + ")";
  }

  public static final class Result {
    private final boolean isSuccess;

    public Result(@Json(name = "is_success") boolean isSuccess) {
      this.isSuccess = isSuccess;
    }

    public final boolean getSuccess() {
      return isSuccess;
    }

    public final boolean isSuccess() {
      return isSuccess;
    }

    /**
     * Builds a fresh Result with the given flag and leaves this one unchanged.
     */
    public final Result copy(@Json(name = "is_success") boolean isSuccess) {
      return new Result(isSuccess);
    }

    @Override
    public boolean equals(Object o) {
      if (this != o) {
        if (!(o instanceof Result)) {
          return false;
        }
        Result result = (Result) o;
        if (isSuccess != result.isSuccess) {
          return false;
        }
      }
      return true;
    }

    @Override
    public int hashCode() {
      // There are only two hash values, 1 for success and 0 otherwise, which matches equals
      // comparing just the flag.
      return isSuccess ? 1 : 0;
    }

    @Override
    public String toString() {
      return "Result(isSuccess=" + isSuccess + ")";
    }
  }
}
