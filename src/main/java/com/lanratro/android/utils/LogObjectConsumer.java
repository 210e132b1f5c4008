/*
 * A one-argument Kotlin function that logs any value at debug level through Timber and returns
 * Unit. It is the default onNext for subscribeAutoDisposeBy.
 */
package com.lanratro.android.utils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import timber.log.Timber;

final class LogObjectConsumer extends Lambda implements Function1 {
  public static final LogObjectConsumer INSTANCE;

  public final void logObject(Object value) {
    // String.valueOf turns null into the text null.
    Timber.d((String)String.valueOf(value), new Object[0]);
  }

  public Object invoke(Object value) {
    this.logObject(value);
    return Unit.INSTANCE;
  }

  LogObjectConsumer() {
    super(1);
  }

  static {
    LogObjectConsumer instance = new LogObjectConsumer();
    INSTANCE = instance;
  }
}
