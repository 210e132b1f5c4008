/*
 * Generic over the loaded data T, so any page type can be passed to onFeedsLoaded.
 */
package com.lanratro.android.ui.chains

/** The chain's page as [FeedPresenter] tells it: the next page of the outer list, or reload. */
interface ChainsCallback<T> {
  fun onFeedsLoaded(data: T)

  /** The outer list could not go on: the current chain is loaded again. */
  fun reloadFeeds()

  fun showMessage(message: String)
}
