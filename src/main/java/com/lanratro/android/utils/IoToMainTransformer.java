/*
 * Holds one shared, stateless Rx transformer that moves an Observable's subscription work onto the
 * io scheduler and delivers its events on the Android main thread. RxExtensionsKt.ioToMainThread
 * applies it through compose.
 */
package com.lanratro.android.utils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import kotlin.jvm.internal.Intrinsics;

final class IoToMainTransformer<Upstream, Downstream> implements ObservableTransformer {
  public static final IoToMainTransformer INSTANCE;

  public ObservableSource apply(Observable up) {
    return (ObservableSource) this.applySchedulers(up);
  }

  public final Observable applySchedulers(Observable up) {
    Intrinsics.checkParameterIsNotNull(up, "up");
    // subscribeOn decides where the source runs, while observeOn only affects the steps after it.
    return up.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
  }

  static {
    IoToMainTransformer instance = new IoToMainTransformer();
    INSTANCE = instance;
  }
}
