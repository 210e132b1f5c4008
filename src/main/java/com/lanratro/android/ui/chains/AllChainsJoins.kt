/*
 * Each extension forwards to an existing member. The fragment's two forwards go through
 * whenStarted, so data or a load failure that arrives before the fragment has started is held
 * until its views exist, rather than being applied too early.
 */
package com.lanratro.android.ui.chains

import android.content.Context
import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.OnLifecycleEvent
import android.content.Intent
import android.support.v4.app.Fragment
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

/**
 * [AllChainsFragment.setFeeds]: a loaded page, appended when [loadMore]. A page that comes before
 * the list page is built waits for it.
 */
fun AllChainsFragment.updateFeeds(data: List<Feed>, loadMore: Boolean, more: Boolean) =
  whenStarted { setFeeds(data, loadMore, more) }

/** [AllChainsFragment.finishLoading]: a load failed (a next page when [nextPage]). */
fun AllChainsFragment.setRefreshing(nextPage: Boolean) = whenStarted { finishLoading(nextPage) }

/** Runs [action] now if the fragment's views are built, else once they are (in call order). */
private fun Fragment.whenStarted(action: () -> Unit) {
  // STARTED or RESUMED runs the action at once. Any earlier state waits for ON_START; a destroyed
  // fragment never starts again, so an action posted to it never runs.
  if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
    action()
    return
  }
  lifecycle.addObserver(object : LifecycleObserver {
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
      // The observer removes itself before running, so each action fires on the first start only
      // and not on later restarts.
      lifecycle.removeObserver(this)
      action()
    }
  })
}
