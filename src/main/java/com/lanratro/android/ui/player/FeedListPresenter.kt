/*
 * Chooses which feed list the player fetches and passes each loaded list to the view. Callers set
 * the public feedId and userId directly, then call loadWithParams, which stores the page and
 * filters and calls subscribe. getDataSource reads all of this shared state to pick one request.
 * Each error path runs the base handling first and then hides the loading indicator.
 */
package com.lanratro.android.ui.player

import android.content.Context
import io.reactivex.Observable
import com.lanratro.android.data.api.model.home.Feed
import com.lanratro.android.data.api.services.ApiService
import com.lanratro.android.ui.mvp.BasePresenter
import com.lanratro.android.ui.mvp.ErrorState
import javax.inject.Inject

class FeedListPresenter @Inject constructor(
  private val context: Context,
  private val apiService: ApiService
) : BasePresenter<PlayDataView<List<Feed>>, List<Feed>>(context) {

  /**
   * A value of -1 means unset: only a positive goods or channel id selects its source.
   */
  private var goodsId: Long = -1
  private var favoritesOnly: Boolean = false
  private var channelId: Long = -1
  private var channelKey: String? = null
  private var page: Int = 0
  /** The one feed to play (a feed tapped in a list); null: the sources below. */
  var feedId: String? = null
  /** Whose liked feeds the favourites show; null: the reader's. */
  var userId: String? = null

  override fun getDataSource(): Observable<List<Feed>> {
    // The branches are checked in order and the first match wins. A set feedId overrides every
    // filter, goods beats favourites, favourites beat channel, and with nothing set the home feeds
    // load. For example, goodsId 5 with favoritesOnly true still fetches the goods feeds.
    return when {
      // The single feed is wrapped in a one-element list to fit the list type.
      feedId != null        -> apiService.queryFeedById(feedId!!).map { listOf(it) }
      goodsId > 0           -> apiService.getFeedsByGoods(goodsId, page)
      favoritesOnly && userId != null -> apiService.favFeeds(userId!!, page)
      favoritesOnly         -> apiService.favFeeds(page)
      // The channel source ignores page, takes the id as a string and keeps only the response's
      // feeds.
      channelId > 0         -> apiService.getChannelFeeds(channelKey, channelId.toString())
          .map { it.feeds }
      else                  -> apiService.getHomeFeeds()
    }
  }

  override fun onData(data: List<Feed>) {
    view.showData(data)
  }

  override fun handleHttpError(httpError: ErrorState.HttpError) {
    super.handleHttpError(httpError)
    view.hideLoading()
  }

  override fun handleNetworkError(throwable: Throwable) {
    super.handleNetworkError(throwable)
    view.hideLoading()
  }

  override fun logUnexpected(throwable: Throwable) {
    super.logUnexpected(throwable)
    view.hideLoading()
  }

  /**
   * feedId and userId are not reset here, so a feedId left set keeps overriding these filters.
   */
  fun loadWithParams(
    page: Int,
    favoritesOnly: Boolean,
    goodsId: Long,
    channelId: Long,
    channelKey: String?
  ) {
    this.page = page
    this.goodsId = goodsId
    this.favoritesOnly = favoritesOnly
    this.channelId = channelId
    this.channelKey = channelKey

    subscribe()
  }
}
