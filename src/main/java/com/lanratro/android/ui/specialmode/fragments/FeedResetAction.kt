/*
 * Serves as an error callback that, on any ApiError, un-likes the feed with feed.like(false) and
 * makes the view clickable again.
 */
package com.lanratro.android.ui.specialmode.fragments

import android.view.View

import com.lanratro.android.data.api.model.home.Feed
import com.lanratro.android.ui.error.ApiError

class FeedResetAction(
    private val feed: Feed,
    private val view: View
) : (ApiError) -> Unit {
  override fun invoke(error: ApiError) {
    onResetFeed()
  }

  fun onResetFeed() {
    feed.like(false)
    view.isClickable = true
  }
}
