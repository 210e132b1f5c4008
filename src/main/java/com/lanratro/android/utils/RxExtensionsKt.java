/*
 * Subscribes an Observable, or an AutoDispose subscribe proxy, with three Kotlin callbacks. Each
 * Throwable is turned into an ErrorState through ExceptionUtils before it reaches the error
 * callback. Each subscribe helper has a mask-taking overload that fills in defaults: debug logging
 * for items, ApiErrorHandler for errors and NoopAction for completion. ioToMainThread and
 * applySchedulers route an Observable through IoToMainTransformer, so work runs on io and results
 * arrive on the main thread.
 */
package com.lanratro.android.utils;

import com.lanratro.android.ui.mvp.ErrorState;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class RxExtensionsKt {
  public static final <T> Disposable subscribeBy(Observable<T> $receiver,
      Function1<? super T,Unit> onNext,
      Function1<? super ErrorState,Unit> onApiError,
      Function0<Unit> onComplete) {
    Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
    Intrinsics.checkParameterIsNotNull(onNext, "onNext");
    Intrinsics.checkParameterIsNotNull(onApiError, "onApiError");
    Intrinsics.checkParameterIsNotNull(onComplete, "onComplete");
    // Items go through OnNextConsumer and completion through OnCompleteAction, so both callbacks
    // must return non-null Unit. The error path is an inline Consumer because it must convert the
    // Throwable first.
    Disposable disposable = $receiver.subscribe((Consumer)(new OnNextConsumer(onNext)), (Consumer)(new Consumer<Throwable>() {
      public final void accept(Throwable e) {
        Function1 handler = onApiError;
        Intrinsics.checkExpressionValueIsNotNull(e, "e");
        // The error callback never sees the raw Throwable, only the ErrorState that
        // ExceptionUtils.toErrorState builds from it.
        handler.invoke(ExceptionUtils.toErrorState(e));
      }
    }), (Action)(new OnCompleteAction(onComplete)));
    Intrinsics.checkExpressionValueIsNotNull(disposable, "subscribe(onNext, { e ->\u2026piError()) }, onComplete)");
    return disposable;
  }

  /**
   * These are the defaults used by the mask overloads, and they are set in the static block at the
   * end of the class.
   */
  private static final Function0<Unit> NOOP_ACTION;
  private static final Function1<ErrorState,Unit> DEFAULT_ERROR_HANDLER;

  /** Replaces each callback whose bit is set in defaultsMask with its default. */
  public static Disposable subscribeBy(Observable observable, Function1 onNext, Function1 onApiError, Function0 onComplete, int defaultsMask, Object marker) {
    // Bit 1 replaces onNext, bit 2 replaces onApiError and bit 4 replaces onComplete. A clear bit
    // keeps the caller's value, which must then be non-null or the four-argument overload throws.
    if((defaultsMask & 1) != 0) {
      onNext = LogValueConsumer.INSTANCE;
    }

    if((defaultsMask & 2) != 0) {
      onApiError = DEFAULT_ERROR_HANDLER;
    }

    if((defaultsMask & 4) != 0) {
      onComplete = NOOP_ACTION;
    }

    return subscribeBy(observable, onNext, onApiError, onComplete);
  }

  public static final <T> Disposable subscribeAutoDisposeBy(com.uber.autodispose.ObservableSubscribeProxy<T> $receiver,
      Function1<? super T,Unit> onNext,
      Function1<? super ErrorState,Unit> onApiError,
      Function0<Unit> onComplete) {
    Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
    Intrinsics.checkParameterIsNotNull(onNext, "onNext");
    Intrinsics.checkParameterIsNotNull(onApiError, "onApiError");
    Intrinsics.checkParameterIsNotNull(onComplete, "onComplete");
    // This has the same wiring as subscribeBy, but the subscription goes through the AutoDispose
    // proxy, so its disposal also follows the scope the proxy was made for.
    Disposable disposable = $receiver.subscribe((Consumer)(new OnNextConsumer(onNext)), (Consumer)(new Consumer<Throwable>() {
      public final void accept(Throwable e) {
        Function1 handler = onApiError;
        Intrinsics.checkExpressionValueIsNotNull(e, "e");
        handler.invoke(ExceptionUtils.toErrorState(e));
      }
    }), (Action)(new OnCompleteAction(onComplete)));
    Intrinsics.checkExpressionValueIsNotNull(disposable, "subscribe(onNext, { e ->\u2026piError()) }, onComplete)");
    return disposable;
  }

  /** Replaces each callback whose bit is set in defaultsMask with its default. */
  public static Disposable subscribeAutoDisposeBy(com.uber.autodispose.ObservableSubscribeProxy proxy, Function1 onNext, Function1 onApiError, Function0 onComplete, int defaultsMask, Object marker) {
    if((defaultsMask & 1) != 0) {
      // Unlike the plain subscribeBy, the item default here is LogObjectConsumer; both log through
      // Timber at debug level.
      onNext = LogObjectConsumer.INSTANCE;
    }

    if((defaultsMask & 2) != 0) {
      onApiError = DEFAULT_ERROR_HANDLER;
    }

    if((defaultsMask & 4) != 0) {
      onComplete = NOOP_ACTION;
    }

    return subscribeAutoDisposeBy(proxy, onNext, onApiError, onComplete);
  }

  public static final <T> Observable<T> ioToMainThread(Observable<T> $receiver) {
    Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
    // compose hands the Observable to IoToMainTransformer.INSTANCE, which adds subscribeOn(io) and
    // observeOn(main thread).
    Observable composed = $receiver.compose((ObservableTransformer) IoToMainTransformer.INSTANCE);
    Intrinsics.checkExpressionValueIsNotNull(composed, "this.compose { up ->\n   \u2026edulers.mainThread())\n  }");
    return composed;
  }

  /** Same as ioToMainThread: work on io, results on the main thread. */
  public static final <T> Observable<T> applySchedulers(Observable<T> $receiver) {
    return ioToMainThread($receiver);
  }

  /** subscribeBy with all three callbacks left to their defaults. */
  public static final <T> Disposable subscribeBy(Observable<T> $receiver) {
    // Mask 7 is binary 111, so all three nulls are replaced before the null checks run.
    return subscribeBy($receiver, null, null, null, 7, null);
  }

  /** subscribeBy with the default error and completion callbacks. */
  public static final <T> Disposable subscribeBy(Observable<T> $receiver,
      Function1<? super T,Unit> onNext) {
    // Mask 6 is binary 110, so onNext (bit 1) stays as given. The error and completion callbacks
    // become ApiErrorHandler and NoopAction.
    return subscribeBy($receiver, onNext, null, null, 6, null);
  }

  /** The name Kotlin gives the defaults form of subscribeBy. */
  public static Disposable subscribeBy$default(Observable observable, Function1 onNext, Function1 onApiError, Function0 onComplete, int defaultsMask, Object marker) {
    return subscribeBy(observable, onNext, onApiError, onComplete, defaultsMask, marker);
  }

  /** The name Kotlin gives the defaults form of subscribeAutoDisposeBy. */
  public static Disposable subscribeAutoDisposeBy$default(com.uber.autodispose.ObservableSubscribeProxy proxy, Function1 onNext, Function1 onApiError, Function0 onComplete, int defaultsMask, Object marker) {
    return subscribeAutoDisposeBy(proxy, onNext, onApiError, onComplete, defaultsMask, marker);
  }

  static {
    NOOP_ACTION = (Function0) NoopAction.INSTANCE;
    DEFAULT_ERROR_HANDLER = (Function1) ApiErrorHandler.INSTANCE;
  }
}
