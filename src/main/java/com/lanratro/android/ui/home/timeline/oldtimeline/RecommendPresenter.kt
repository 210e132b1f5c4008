/*
 * attachView stores the view, loadRecommendations adds one request to the shared
 * CompositeDisposable and hands its list to the view, and detachView drops the view and disposes
 * pending requests, so late results never reach a detached view.
 */
package com.lanratro.android.ui.home.timeline.oldtimeline

import com.lanratro.android.data.api.model.home.RecommendItem
import com.lanratro.android.data.api.services.ApiService
import com.lanratro.android.utils.applySchedulers
import com.lanratro.android.utils.subscribeApi
import io.reactivex.disposables.CompositeDisposable

/** Loads the authors recommended on an empty following timeline; a failure leaves the list as it is. */
class RecommendPresenter(private val apiService: ApiService) {
  private var view: RecommendView<List<RecommendItem>>? = null
  private val disposables = CompositeDisposable()

  fun attachView(view: RecommendView<List<RecommendItem>>) {
    this.view = view
  }

  fun detachView(retainInstance: Boolean) {
    view = null
    // clear, unlike dispose, leaves the container usable for a later attach and load.
    disposables.clear()
  }

  fun loadRecommendations() {
    disposables.add(apiService.getTimelineRecommends()
        .applySchedulers()
        .subscribeApi({ view?.onRecommendLoaded(it) }))
  }
}
