/*
 * Keeps the view between attachView and detachView; results arriving after detach find no view and
 * are dropped, and detach also clears pending requests.
 */
package com.lanratro.android.ui.home

import com.lanratro.android.data.api.services.ApiService
import com.lanratro.android.utils.applySchedulers
import com.lanratro.android.utils.subscribeApi
import io.reactivex.disposables.CompositeDisposable

/** Loads the activity cards offered on the home recommend feed; a failure offers none. */
class ActivityCardPresenter(private val apiService: ApiService) {
  private var view: HomeRecommendView? = null
  private val disposables = CompositeDisposable()

  fun attachView(view: HomeRecommendView) {
    this.view = view
  }

  fun detachView(retainInstance: Boolean) {
    view = null
    disposables.clear()
  }

  fun loadActivityCards() {
    // Each call adds another request, and earlier ones stay until detachView clears them.
    disposables.add(apiService.getActivityCards()
        .applySchedulers()
        .subscribeApi({ view?.onActivityCardsLoaded(it) }))
  }
}
