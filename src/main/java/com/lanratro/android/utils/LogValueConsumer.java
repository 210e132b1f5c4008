/*
 * A shared one-argument Kotlin function that writes a value's string form to Timber's debug log.
 * It is the default onNext of the plain subscribeBy in RxExtensionsKt.
 */
package com.lanratro.android.utils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import timber.log.Timber;

final class LogValueConsumer extends Lambda implements Function1 {
  public static final LogValueConsumer INSTANCE;

  public final void logValue(Object value) {
    Timber.d((String)String.valueOf(value), new Object[0]);
  }

  /**
   * Returning Unit.INSTANCE meets the Function1 contract for a callback that has no result.
   */
  public Object invoke(Object value) {
    this.logValue(value);
    return Unit.INSTANCE;
  }

  LogValueConsumer() {
    super(1);
  }

  static {
    LogValueConsumer instance = new LogValueConsumer();
    INSTANCE = instance;
  }
}
