/*
 * Each loadTimeline call sends one request with the given lastId, and that request's disposable
 * joins the shared CompositeDisposable. detachView nulls the view and clears the container, so
 * responses after detach reach no view.
 */
package com.lanratro.android.ui.home.timeline.oldtimeline

import com.lanratro.android.data.api.model.home.TimeLineItem
import com.lanratro.android.data.api.services.ApiService
import com.lanratro.android.ui.error.ApiError
import com.lanratro.android.utils.applySchedulers
import com.lanratro.android.utils.subscribeApi
import io.reactivex.disposables.CompositeDisposable

/** Loads the reader's following timeline a page at a time, by the last feed's id. */
class TimeLinePresenter(private val apiService: ApiService) {
  private var view: TimelineView<List<TimeLineItem>>? = null
  private val disposables = CompositeDisposable()

  fun attachView(view: TimelineView<List<TimeLineItem>>) {
    this.view = view
  }

  fun detachView(retainInstance: Boolean) {
    view = null
    disposables.clear()
  }

  fun loadTimeline(lastId: Long?) {
    disposables.add(apiService.getTimeline(lastId)
        .applySchedulers()
        .subscribeApi({ view?.onFeedLoaded(it) }, {
          // An error with a server message shows it as a toast first; onLoadFailed then runs for
          // every error.
          if (it is ApiError.ApiErrorMessage) view?.showToast(it.errorMessage)
          view?.onLoadFailed()
        }))
  }
}
