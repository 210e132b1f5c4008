/*
 * RecommendPresenter calls onFeedsLoaded with each page; on failure it calls showMessage when the
 * error carries text, then onLoadError.
 */
package com.lanratro.android.ui.home

import com.lanratro.android.data.api.model.home.FeedCard

/** The home recommend feed as its [RecommendPresenter] sees it. */
interface FeedListView {
  /** A page of cards arrived (a `List<FeedCard>`). */
  fun onFeedsLoaded(data: Any)

  fun showFeeds(data: List<FeedCard>)

  fun onLoadError()

  fun showMessage(message: String)
}
