/*
 * TimelineAdapter calls onFeed with the feed's id when a row's title is tapped.
 */
package com.lanratro.android.ui.home.timeline.oldtimeline

/** Told which feed a timeline row opened. */
interface FeedListener {
  fun onFeed(feedId: Long)
}
