/*
 * Fetches a chain's feeds through the API service and passes each page to the attached listener.
 * Every request goes into one CompositeDisposable, which refresh and setActive(false) clear to
 * drop requests in flight. The active flag gates every callback, so results arriving while
 * inactive are dropped; attachView sets it again.
 */
package com.lanratro.android.ui.chains

import com.lanratro.android.data.api.model.home.ChainsFeedListModel
import com.lanratro.android.data.api.services.ApiService
import com.lanratro.android.utils.applySchedulers
import com.lanratro.android.utils.subscribeApi
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject

/** Loads a chain's feeds, page by page, for [AllChainsActivity]. */
class ChainsPresenter @Inject constructor(private val apiService: ApiService) {
  private var view: ChainsDataListener<ChainsFeedListModel>? = null
  private var active = false
  private val disposables = CompositeDisposable()

  fun attachView(view: ChainsDataListener<ChainsFeedListModel>) {
    this.view = view
    active = true
  }

  fun setActive(active: Boolean) {
    this.active = active
    if (!active) disposables.clear()
  }

  /** Drops a load still under way: a new one starts from the first page. */
  fun refresh() {
    disposables.clear()
  }

  /**
   * The page of [feedId]'s chain after the floor [page] (null: the first); [source] is where the
   * chain was opened from, [snapId] the last page's snapshot.
   */
  fun loadFeeds(feedId: String?, source: String?, page: Int?, snapId: Long?, refreshing: Boolean) {
    // page and snapId reach the API only when refreshing is true; otherwise both are sent as null.
    apiService.getChainFeeds(feedId, source, if (refreshing) page else null, if (refreshing) snapId else null)
        .applySchedulers()
        .subscribeApi({ onFeedsLoaded(it) }, {
          // On failure the view leaves its refresh state before the message shows; a null message
          // shows as an empty one.
          if (active) {
            view?.onRefreshed()
            view?.showMessage(it.message ?: "")
          }
        })
        .addTo(disposables)
  }

  fun onFeedsLoaded(data: ChainsFeedListModel) {
    if (active) view?.onFeedsLoaded(data)
  }
}
