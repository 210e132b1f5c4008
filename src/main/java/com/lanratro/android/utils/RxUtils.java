/*
 * Java code calls the Kotlin Rx helpers through this class. applySchedulers and subscribeApi
 * forward to their top-level forms. subscribeApi$default fills each argument its mask marks as
 * left out with the shared LOG_ERROR or NOTHING lambda.
 */
package com.lanratro.android.utils;

import com.lanratro.android.ui.error.FeedError;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import timber.log.Timber;

/** The Rx helpers for Java callers, with the defaults form Kotlin would give them. */
public final class RxUtils {
  private static final Function1<FeedError, Unit> LOG_ERROR = error -> {
    Timber.w("API error: %s", error);
    // Kotlin function types return Unit, so these Java lambdas must return Unit.INSTANCE.
    return Unit.INSTANCE;
  };
  private static final Function0<Unit> NOTHING = () -> Unit.INSTANCE;

  private RxUtils() {
  }

  public static <T> Observable<T> applySchedulers(Observable<T> observable) {
    return RxExtensionsKt.applySchedulers(observable);
  }

  public static <T> Disposable subscribeApi(Observable<T> observable,
      Function1<? super T, Unit> onNext, Function1<? super FeedError, Unit> onError,
      Function0<Unit> onComplete) {
    return RequestsKt.subscribeApi(observable, onNext, onError, onComplete);
  }

  /** Bit 2 of the mask leaves out onError (only logged), bit 4 onComplete. */
  public static Disposable subscribeApi$default(Observable observable, Function1 onNext,
      Function1 onError, Function0 onComplete, int defaultsMask, Object marker) {
    // Mask 6 replaces both callbacks, so the error is only logged and completion does nothing;
    // mask 2 keeps the caller's onComplete. The marker is ignored.
    return subscribeApi(observable, onNext,
        (defaultsMask & 2) != 0 ? LOG_ERROR : onError,
        (defaultsMask & 4) != 0 ? NOTHING : onComplete);
  }
}
