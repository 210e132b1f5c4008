package com.lanratro.android.utils

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

// Scheduler shortcuts of the later screens, on the current helpers.

/** Work on io, results on the main thread (= [ioToMainThread]). */
fun <T> Observable<T>.applySchedulers(): Observable<T> = RxExtensionsKt.applySchedulers(this)

/** Results on the main thread; the work stays where the source runs it. */
fun <T> Observable<T>.mainThread(): Observable<T> = observeOn(AndroidSchedulers.mainThread())
