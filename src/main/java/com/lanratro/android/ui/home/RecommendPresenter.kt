/*
 * attachView stores the view, loadFeeds adds one request's disposable to the shared
 * CompositeDisposable, and detachView drops both the view and any pending request, so late
 * responses reach no view.
 */
package com.lanratro.android.ui.home

import com.lanratro.android.data.api.services.ApiService
import com.lanratro.android.ui.error.ApiError
import com.lanratro.android.utils.applySchedulers
import com.lanratro.android.utils.subscribeApi
import io.reactivex.disposables.CompositeDisposable

/**
 * Loads the home recommend feed: each call asks the server for the next cards recommended to the
 * reader (the server keeps the reader's place).
 */
class RecommendPresenter(private val apiService: ApiService) {
  private var view: FeedListView? = null
  private val disposables = CompositeDisposable()

  fun attachView(view: FeedListView) {
    this.view = view
  }

  fun detachView(retainInstance: Boolean) {
    view = null
    disposables.clear()
  }

  fun loadFeeds() {
    disposables.add(apiService.getRecommendFeeds()
        .applySchedulers()
        .subscribeApi({ view?.onFeedsLoaded(it) }, {
          // A server message is shown first; onLoadError then runs for every error, with or
          // without a message.
          if (it is ApiError.ApiErrorMessage) view?.showMessage(it.errorMessage)
          view?.onLoadError()
        }))
  }
}
