/*
 * Pairs a numeric server error code with a message, and keeps a table of known codes in the
 * ErrorCode enum that the Companion searches by code. findErrorMessage scans every constant, keeps
 * the first match in declaration order and returns its message, or null when no constant has that
 * code.
 */
package com.lanratro.android.data.api.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FishApiError {

  public static final Companion Companion = new Companion(null);

  public enum ErrorCode {
    /**
     * Codes are long values compared exactly in findErrorMessage, so a constant added here is
     * found by its code with no other change.
     */
    VERIFY_CODE(4030009L, "参数错误");

    ErrorCode(long code, String errorMsg) {
      Intrinsics.checkParameterIsNotNull(errorMsg, "errorMsg");
      this.code = code;
      this.message = errorMsg;
    }

    private final long code;
    private final String message;

    public final long getCode() {
      return code;
    }

    public final String getMessage() {
      return message;
    }
  }

  private final long errorCode;
  private final String errorMsg;

  public FishApiError(long errorCode, String errorMsg) {
    Intrinsics.checkParameterIsNotNull(errorMsg, "errorMsg");
    this.errorCode = errorCode;
    this.errorMsg = errorMsg;
  }

  public final long getErrorCode() {
    return errorCode;
  }

  public final String getErrorMsg() {
    return errorMsg;
  }

  @Override
  public boolean equals(Object o) {
    if (this != o) {
      if (!(o instanceof FishApiError)) {
        return false;
      }
      FishApiError other = (FishApiError) o;
      if (errorCode != other.errorCode
          || !Intrinsics.areEqual((Object) errorMsg, (Object) other.errorMsg)) {
        return false;
      }
    }
    return true;
  }

  @Override
  public int hashCode() {
    long errorCode = this.errorCode;
    String errorMsg = this.errorMsg;
    // Folds the long's high 32 bits into the low ones with XOR, as Long.hashCode does, multiplies
    // by 31 and adds the message hash, so equal objects hash equally.
    return (errorMsg != null ? errorMsg.hashCode() : 0) + (int) (errorCode ^ errorCode >>> 32) * 31;
  }

  @Override
  public String toString() {
    return "FishApiError(errorCode=" + errorCode + ", errorMsg=" + errorMsg + ")";
  }

  public static final class Companion {
    private Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }

    public final String findErrorMessage(long code) {
      Collection<ErrorCode> matching = new ArrayList<>();
      for (ErrorCode candidate : ErrorCode.values()) {
        if (candidate.getCode() == code) {
          matching.add(candidate);
        }
      }
      List<ErrorCode> errors = (List<ErrorCode>) matching;
      // An empty list becomes null so the no-match case returns null. For example, code 0 matches
      // nothing and gives null, while 4030009 gives the VERIFY_CODE message.
      if (errors.isEmpty()) errors = null;
      if (errors == null) return null;
      ErrorCode errorCode = errors.get(0);
      if (errorCode == null) return null;
      return errorCode.getMessage();
    }

  }
}
