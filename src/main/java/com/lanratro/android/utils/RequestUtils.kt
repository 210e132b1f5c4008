/*
 * These object members forward to the applySchedulers and subscribeApi extensions so callers can
 * reach them as RequestUtils members; subscribeApi here always keeps onComplete's default.
 */
package com.lanratro.android.utils

import com.lanratro.android.ui.error.ApiError
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

/** The Rx helpers under the name some later screens call them by. */
object RequestUtils {
  fun <T> applySchedulers(observable: Observable<T>): Observable<T> = observable.applySchedulers()

  fun <T> subscribeApi(
    observable: Observable<T>, onNext: (T) -> Unit, onError: (ApiError) -> Unit
  ): Disposable = observable.subscribeApi(onNext, onError)
}
