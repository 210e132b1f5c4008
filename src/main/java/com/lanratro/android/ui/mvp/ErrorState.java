/*
 * Error types a load can fail with, each a value object with field-wise equals, hashCode and
 * toString. BasePresenter.dispatchError switches on the subclass: HttpError carries the message to
 * show, while NetworkError and UnExpectedError wrap the Throwable behind them. Every constructor
 * rejects null arguments through Intrinsics checks before storing them in final fields.
 */
package com.lanratro.android.ui.mvp;

import api.error.ApiError;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class ErrorState {
  private ErrorState() {
  }

  // The marker only selects this constructor for the subclasses.
  public ErrorState(DefaultConstructorMarker marker) {
    this();
  }

  /**
   * Failure that carries a message for the view: displayMsg is the text BasePresenter shows,
   * apiError the ApiError it came with, and clientError a flag that takes part in equality and
   * printing.
   */
  public static final class HttpError extends ErrorState {
    private final boolean clientError;
    private final String displayMsg;
    private final ApiError<Object> apiError;

    public final String getDisplayMsg() {
      return this.displayMsg;
    }

    public final ApiError<Object> getApiError() {
      return this.apiError;
    }

    public HttpError(boolean clientError, String displayMsg, ApiError<? extends Object> apiError) {
      super((DefaultConstructorMarker) null);
      Intrinsics.checkParameterIsNotNull(displayMsg, "displayMsg");
      Intrinsics.checkParameterIsNotNull(apiError, "apiError");
      this.clientError = clientError;
      this.displayMsg = displayMsg;
      // The wildcard type is cast to ApiError<Object> so one field type holds any ApiError;
      // getApiError returns this same reference.
      this.apiError = (ApiError<Object>) apiError;
    }

    public boolean equals(Object object) {
      // Equal when the other object is an HttpError with the same clientError and equal displayMsg
      // and apiError; Intrinsics.areEqual treats two nulls as equal.
      return this != object ? (object instanceof ErrorState.HttpError ? (this.clientError == ((ErrorState.HttpError) object).clientError && Intrinsics.areEqual((Object) this.displayMsg, (Object) ((ErrorState.HttpError) object).displayMsg) && Intrinsics.areEqual(this.apiError, ((ErrorState.HttpError) object).apiError) ? true : false) : false) : true;
    }

    /**
     * Combines fields as (flag*31 + displayMsgHash)*31 + apiErrorHash, so equal objects hash
     * equally; for example, clientError true and displayMsg "a" (hash 97) give (31+97)*31 = 3968
     * plus the apiError hash.
     */
    public int hashCode() {
      boolean clientError = this.clientError;
      int flag;
      if(clientError) {
        flag = 1;
      } else {
        flag = (clientError ? 1 : 0);
      }

      int hash = flag * 31;
      String displayMsg = this.displayMsg;
      int apiErrorHash = 0;
      int displayMsgHash;
      // Null maps to 0, matching the null handling of areEqual in equals.
      if(displayMsg != null) {
        displayMsgHash = displayMsg.hashCode();
      } else {
        displayMsgHash = 0;
      }

      hash = (hash + displayMsgHash) * 31;
      ApiError<Object> apiError = this.apiError;
      if(apiError != null) {
        apiErrorHash = apiError.hashCode();
      }

      return hash + apiErrorHash;
    }

    /**
     * Prints, for example, HttpError(clientError=false, displayMsg=..., apiError=...) using each
     * field's toString.
     */
    public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("HttpError(clientError=");
      builder.append(this.clientError);
      builder.append(", displayMsg=");
      builder.append(this.displayMsg);
      builder.append(", apiError=");
      builder.append(this.apiError);
      builder.append(")");
      return builder.toString();
    }
  }

  /**
   * Error with no more specific class; dispatchError only logs its throwable and shows nothing on
   * the view.
   */
  public static final class UnExpectedError extends ErrorState {
    private final Throwable throwable;

    public final Throwable getThrowable() {
      return this.throwable;
    }

    public UnExpectedError(Throwable throwable) {
      super((DefaultConstructorMarker) null);
      Intrinsics.checkParameterIsNotNull(throwable, "throwable");
      this.throwable = throwable;
    }

    /**
     * Follows the throwables' equals; for a Throwable that does not override it, that is identity,
     * so two wrappers are equal only around the same exception instance.
     */
    public boolean equals(Object object) {
      boolean result = true;
      if(this == object) {
        return true;
      } else {
        if(object instanceof ErrorState.UnExpectedError) {
          if(Intrinsics.areEqual(this.throwable, ((ErrorState.UnExpectedError)object).throwable)) {
            return result;
          }
        }

        result = false;
        return result;
      }
    }

    /**
     * Hashes as the wrapped throwable does, which keeps hashCode consistent with equals.
     */
    public int hashCode() {
      Throwable throwable = this.throwable;
      int hash;
      if(throwable != null) {
        hash = throwable.hashCode();
      } else {
        hash = 0;
      }

      return hash;
    }

    public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("UnExpectedError(throwable=");
      builder.append(this.throwable);
      builder.append(")");
      return builder.toString();
    }
  }

  /**
   * Connectivity failure; the default handleNetworkError shows the fixed networkErrorMessage, so
   * the throwable matters only for equality, printing or an overriding handler.
   */
  public static final class NetworkError extends ErrorState {
    private final Throwable throwable;

    public final Throwable getThrowable() {
      return this.throwable;
    }

    public NetworkError(Throwable throwable) {
      super((DefaultConstructorMarker) null);
      Intrinsics.checkParameterIsNotNull(throwable, "throwable");
      this.throwable = throwable;
    }

    /**
     * Same rule as UnExpectedError.equals but only against another NetworkError, so the two
     * classes never compare equal even around one throwable.
     */
    public boolean equals(Object object) {
      boolean result = true;
      if(this == object) {
        return true;
      } else {
        if(object instanceof ErrorState.NetworkError) {
          if(Intrinsics.areEqual(this.throwable, ((ErrorState.NetworkError)object).throwable)) {
            return result;
          }
        }

        result = false;
        return result;
      }
    }

    public int hashCode() {
      Throwable throwable = this.throwable;
      int hash;
      if(throwable != null) {
        hash = throwable.hashCode();
      } else {
        hash = 0;
      }

      return hash;
    }

    public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("NetworkError(throwable=");
      builder.append(this.throwable);
      builder.append(")");
      return builder.toString();
    }
  }
}
