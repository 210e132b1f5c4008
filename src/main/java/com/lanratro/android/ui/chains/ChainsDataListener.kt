/*
 * Same shape as ChainsCallback, except a failed load arrives as onRefreshed.
 */
package com.lanratro.android.ui.chains

/** The chain's page as [ChainsPresenter] tells it: a loaded page, a failed load, a message. */
interface ChainsDataListener<T> {
  fun onFeedsLoaded(data: T)

  /** The load ended without data (it failed). */
  fun onRefreshed()

  fun showMessage(message: String)
}
