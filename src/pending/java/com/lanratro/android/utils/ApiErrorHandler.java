package com.lanratro.android.utils;

import com.lanratro.android.ui.mvp.ErrorState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import timber.log.Timber;

/**
 * Default onApiError handler; it only logs, so errors are not shown to the user.
 */
final class ApiErrorHandler extends Lambda implements Function1 {
  public static final ApiErrorHandler INSTANCE;

  public final void logApiError(ErrorState error) {
    Intrinsics.checkParameterIsNotNull(error, "it");
    // NetworkError and UnexpectedError are logged with their throwable; HttpError is logged as
    // text only. Any other ErrorState is ignored.
    if(error instanceof ErrorState.NetworkError) {
      Timber.w((Throwable)((ErrorState.NetworkError)error).getThrowable(), (String)"Network Error");
    } else if(error instanceof ErrorState.UnExpectedError) {
      Timber.e((Throwable)((ErrorState.UnExpectedError)error).getThrowable(), (String)"UnExpected Error");
    } else if(error instanceof ErrorState.HttpError) {
      Timber.e("Http Error: " + error);
    }

  }

  public Object invoke(Object value) {
    this.logApiError((ErrorState)value);
    return Unit.INSTANCE;
  }

  ApiErrorHandler() {
    super(1);
  }

  static {
    ApiErrorHandler instance = new ApiErrorHandler();
    INSTANCE = instance;
  }
}
