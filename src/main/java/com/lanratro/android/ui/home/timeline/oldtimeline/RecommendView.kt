/*
 * The oldtimeline RecommendPresenter calls it with a List<RecommendItem> on each successful load.
 */
package com.lanratro.android.ui.home.timeline.oldtimeline

/** What an empty following timeline recommends, as its [RecommendPresenter] sees it. */
interface RecommendView<T> {
  fun onRecommendLoaded(data: T)
}
