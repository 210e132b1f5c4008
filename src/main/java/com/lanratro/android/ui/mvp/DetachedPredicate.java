/*
 * Singleton predicate that passes only DETACHED lifecycle events; BasePresenter filters its state
 * subject with it, so takeUntil ends running loads on detach.
 */
package com.lanratro.android.ui.mvp;

import io.reactivex.functions.Predicate;

import kotlin.jvm.internal.Intrinsics;

final class DetachedPredicate<T> implements Predicate<BasePresenter.LifecycleEvent> {
  @Override
  public final boolean test(BasePresenter.LifecycleEvent event) {
    Intrinsics.checkParameterIsNotNull(event, "event");
    return event == BasePresenter.LifecycleEvent.DETACHED;
  }

  public static final DetachedPredicate INSTANCE;

  static {
    DetachedPredicate instance = new DetachedPredicate();
    INSTANCE = instance;
  }
}
