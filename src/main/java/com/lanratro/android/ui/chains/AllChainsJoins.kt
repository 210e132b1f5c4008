package com.lanratro.android.ui.chains

import android.content.Context
import android.content.Intent
import com.lanratro.android.data.api.model.home.Feed

// The names AllChainsActivity and AllChainsFragment call each other by, joined to the members
// each file has.

/** The same intent as [AllChainsActivity.newIntent]. */
fun AllChainsActivity.Companion.createIntent(context: Context, feedId: String?, source: String): Intent =
  AllChainsActivity.newIntent(context, feedId ?: "", source)

/** A row of the list was chosen: its feed plays on the player page. */
fun AllChainsActivity.setCurrentPosition(position: Int) = showChainsFeedAt(position)

/** The list page's back arrow closes the chain. */
fun AllChainsActivity.closePage() = finish()

/** [AllChainsFragment.setFeeds]: a loaded page, appended when [loadMore]. */
fun AllChainsFragment.updateFeeds(data: List<Feed>, loadMore: Boolean, more: Boolean) =
  setFeeds(data, loadMore, more)

/** [AllChainsFragment.finishLoading]: a load failed (a next page when [nextPage]). */
fun AllChainsFragment.setRefreshing(nextPage: Boolean) = finishLoading(nextPage)
