/*
 * TimeLinePresenter sends each page to onFeedLoaded; errors reach showToast if they carry text,
 * then onLoadFailed.
 */
package com.lanratro.android.ui.home.timeline.oldtimeline

/** The following timeline as its [TimeLinePresenter] sees it. */
interface TimelineView<T> {
  fun onFeedLoaded(data: T)

  fun onLoadFailed()

  fun showToast(message: String)
}
