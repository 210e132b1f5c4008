/*
 * Subscriptions to API calls are wrapped so that failures reach callers through ApiError.from.
 * subscribeApi is the base: the plain subscribe function adds a terminate hook in front of it.
 * wrap maps a CommonResult or UploadResult reply to its result and moves the work through
 * applySchedulers. WrappedCall's subscribe then ends the chain through subscribeApi.
 */
package com.lanratro.android.utils

import com.lanratro.android.data.api.model.CommonResult
import com.lanratro.android.data.api.model.UploadResult
import com.lanratro.android.ui.error.ApiError
import com.lanratro.android.ui.error.FeedError
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import timber.log.Timber

// Subscribing to API calls the way the later screens do: their error callbacks get the call's
// failure as an ApiError (ApiErrorMessage when the server answered with its error body).

/** Subscribes with the failure handed on as an [ApiError]; by default it is only logged. */
fun <T> Observable<T>.subscribeApi(
  onNext: (T) -> Unit,
  onError: (ApiError) -> Unit = { Timber.w("API error: %s", it) },
  onComplete: () -> Unit = {}
): Disposable = subscribe({ onNext(it) }, { onError(ApiError.from(it)) }, { onComplete() })

/** [subscribeApi] with a callback that runs after the reply or the failure. */
fun <T> subscribe(
  observable: Observable<T>,
  onNext: (T) -> Unit,
  onError: (FeedError) -> Unit,
  doOnTerminate: () -> Unit = {}
): Disposable = observable.doOnTerminate { doOnTerminate() }.subscribeApi(onNext, onError)

/** A reply's payload: the `result` of the envelope the server answers with. */
class Wrapped<T>(val data: T)

/** A call made by [wrap]: worked on io, answered on the main thread, its payload unwrapped. */
class WrappedCall<T>(private val replies: Observable<Wrapped<T>>) {
  // The default onComplete is kept, so completion is not reported to the caller.
  fun subscribe(onNext: (Wrapped<T>) -> Unit, onError: (ApiError) -> Unit): Disposable =
      replies.subscribeApi(onNext, onError)
}

/**
 * JvmName gives the two wrap overloads different JVM names; both extend Observable, whose type
 * argument is erased, so without it their signatures would clash.
 */
@JvmName("wrapCommonResult")
fun Observable<CommonResult>.wrap(): WrappedCall<CommonResult.Result> =
    WrappedCall(map { Wrapped(it.result) }.applySchedulers())

@JvmName("wrapUploadResult")
fun Observable<UploadResult>.wrap(): WrappedCall<UploadResult.UploadedFile> =
    WrappedCall(map { Wrapped(it.result) }.applySchedulers())
