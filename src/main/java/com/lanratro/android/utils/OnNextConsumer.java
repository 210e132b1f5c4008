/*
 * Adapts a Kotlin one-argument function to an RxJava Consumer, passing each emitted item straight
 * to it.
 */
package com.lanratro.android.utils;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class OnNextConsumer
    implements Consumer {

  private final Function1 onNext;

  OnNextConsumer(Function1 onNext) {
    this.onNext = onNext;
  }

  public final void accept(java.lang.Object value) {
    // A null result from the callback makes this check throw, so the callback must return Unit.
    Intrinsics.checkExpressionValueIsNotNull(onNext.invoke(value),"invoke(...)");
  }
}
