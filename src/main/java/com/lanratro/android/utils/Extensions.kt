/*
 * Each extension passes its receiver as the first argument of the matching function. Callers can
 * then write observable.ioToMainThread() or list.setupController { } instead of the static form.
 */
package com.lanratro.android.utils

import android.content.Context
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyRecyclerView
import com.lanratro.android.ui.mvp.ErrorState
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

// Kotlin extension forms of helpers written as Java statics (RxExtensionsKt, EpoxyExtensionsKt)
// or as plain top-level functions.

fun <T> Observable<T>.ioToMainThread(): Observable<T> = RxExtensionsKt.ioToMainThread(this)

/**
 * The defaults are shared INSTANCE objects cast to the function types, so leaving out onError
 * hands errors to ApiErrorHandler.INSTANCE.
 */
@Suppress("UNCHECKED_CAST")
fun <T> Observable<T>.subscribeBy(
    onNext: (T) -> Unit = LogValueConsumer.INSTANCE as (T) -> Unit,
    onError: (ErrorState) -> Unit = ApiErrorHandler.INSTANCE as (ErrorState) -> Unit,
    onComplete: () -> Unit = NoopAction.INSTANCE as () -> Unit
): Disposable = RxExtensionsKt.subscribeBy(this, onNext, onError, onComplete)

fun EpoxyRecyclerView.setupController(buildModels: EpoxyController.() -> Unit) =
    EpoxyExtensionsKt.setupController(this, buildModels)

fun Context.isNetworkAvailable(): Boolean = isNetworkConnected(this)

/**
 * The call takes an argument, so it resolves to a top-level isWifiConnected(Context) and not to
 * this extension, which takes none.
 */
fun Context.isWifiConnected(): Boolean = isWifiConnected(this)
