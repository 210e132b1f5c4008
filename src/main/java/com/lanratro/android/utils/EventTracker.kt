/*
 * Each function builds one named Spider event: manuallyEvent starts it, each put adds a key, and
 * track() ends the chain. The user id comes from userIdOf(context), so every event carries the
 * current login without the caller passing it in. The key names such as "userID" and "feedID" are
 * spelled out in each call.
 */
package com.lanratro.android.utils

import android.content.Context
import com.lanratro.android.spider.Spider

/**
 * The comment and like events of the feed screens, tracked through the given Spider.
 */
object EventTracker {
  /** [action] is "like" or "unlike" of the comment [commentId] under the feed [feedId]. */
  fun trackCommentPraise(spider: Spider, context: Context, feedId: String, commentId: String,
      action: String) {
    spider.manuallyEvent("CommentPraise")
        .put("userID", userIdOf(context))
        .put("feedID", feedId)
        .put("commentID", commentId)
        .put("action", action)
        .track()
  }

  /** The comments of the feed [feedId] opened from [source]. */
  fun trackCommentClick(spider: Spider, context: Context, feedId: String, source: String) {
    spider.manuallyEvent("CommentClick")
        .put("userID", userIdOf(context))
        .put("feedID", feedId)
        .put("source", source)
        .track()
  }

  /** [action] is "like" or "unlike" of the feed [feedId], made from [source]. */
  fun trackFeedLike(spider: Spider, context: Context, feedId: String, action: String,
      source: String) {
    // Unlike the comment events, this one carries both action and source.
    spider.manuallyEvent("FeedLike")
        .put("userID", userIdOf(context))
        .put("feedID", feedId)
        .put("action", action)
        .put("source", source)
        .track()
  }
}
