/*
 * A shared zero-argument Kotlin function that does nothing and returns Unit. RxExtensionsKt uses
 * it as the default onComplete callback.
 */
package com.lanratro.android.utils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NoopAction extends Lambda implements Function0 {
  public static final NoopAction INSTANCE;

  public final void doNothing() {
  }

  public Object invoke() {
    doNothing();
    return Unit.INSTANCE;
  }

  NoopAction() {
    super(0);
  }

  static {
    NoopAction instance = new NoopAction();
    INSTANCE = instance;
  }
}
