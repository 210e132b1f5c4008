/*
 * Adapts a Kotlin no-argument function to an RxJava Action, so it can serve as an onComplete
 * callback.
 */
package com.lanratro.android.utils;

import io.reactivex.functions.Action;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

final class OnCompleteAction implements Action {

  private final Function0 onComplete;

  OnCompleteAction(Function0 onComplete) {
    this.onComplete = onComplete;
  }

  public final void run() {
    // The callback must return a non-null value such as Unit, or this check throws.
    Intrinsics.checkExpressionValueIsNotNull(onComplete.invoke(),"invoke(...)");
  }
}
