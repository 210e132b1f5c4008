/*
 * Implementations write only onActivityCardsLoaded and reloadData; the default onRefresh forwards
 * each SwipeRefreshLayout pull to reloadData.
 */
package com.lanratro.android.ui.home

import android.support.v4.widget.SwipeRefreshLayout

/**
 * The home recommend screen as its [ActivityCardPresenter] sees it; pulling its list to refresh
 * loads it again.
 */
interface HomeRecommendView : SwipeRefreshLayout.OnRefreshListener {
  /** The activity cards arrived (a `List<ActivityCard>`). */
  fun onActivityCardsLoaded(data: Any)

  /** Loads the feed and the activity cards again. */
  fun reloadData()

  override fun onRefresh() {
    reloadData()
  }
}
