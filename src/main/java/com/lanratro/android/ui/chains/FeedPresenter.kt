/*
 * Pages through the list behind a chain's page using the cursor in intentParam, which it advances
 * in place, so the activity's ChainsListIntentParam sees every move. Requests go into one
 * CompositeDisposable that setActive(false) clears, and the active flag drops callbacks arriving
 * afterwards.
 */
package com.lanratro.android.ui.chains

import com.lanratro.android.data.api.model.home.Feed
import com.lanratro.android.data.api.services.ApiService
import com.lanratro.android.utils.applySchedulers
import com.lanratro.android.utils.subscribeApi
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject

/**
 * The list a chain was opened from ([intentParam]): loads its next page after the cursor, so that
 * the chain's page can play on into the next chain.
 */
class FeedPresenter @Inject constructor(private val apiService: ApiService) {
  var intentParam: ChainsListIntentParam? = null
  var isMine: Boolean = false
  var focusId: String? = null
  private var callback: ChainsCallback<List<Feed>>? = null
  private var active = false
  private val disposables = CompositeDisposable()

  fun attachView(callback: ChainsCallback<List<Feed>>) {
    this.callback = callback
    active = true
  }

  fun setActive(active: Boolean) {
    this.active = active
    if (!active) disposables.clear()
  }

  fun loadMore() {
    // intentParam is set only when the launching intent carries one; without it nothing loads.
    val param = intentParam ?: return
    apiService.getChainsList(param.source.value, param.cursor)
        .applySchedulers()
        .subscribeApi({
          if (!active) return@subscribeApi
          // The cursor moves to the last feed loaded; an empty page ends the list.
          val more = it.isNotEmpty()
          callback?.onFeedsLoaded(it)
          // For a page ending in feed x, the next call starts after x's id. The callback runs
          // before this assignment, so it still sees the previous cursor.
          param.cursor = if (more) it[it.size - 1].id else ""
        }, {
          if (active) {
            callback?.showMessage(it.message ?: "")
            callback?.reloadFeeds()
          }
        })
        .addTo(disposables)
  }
}
