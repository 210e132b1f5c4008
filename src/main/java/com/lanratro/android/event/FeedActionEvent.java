/*
 * Carries a feed and an int action, both fixed at construction. PullService posts it with the new
 * feed and its publish type, and all three getters return that one int.
 */
package com.lanratro.android.event;

import com.lanratro.android.data.api.model.home.Feed;

public final class FeedActionEvent {
  private final Feed feed;
  private final int action;

  public FeedActionEvent(Feed feed, int action) {
    this.feed = feed;
    this.action = action;
  }

  public final Feed getFeed() {
    return this.feed;
  }

  public final int getAction() {
    return this.action;
  }

  /** The same value as action, under the name some screens read. */
  public final int getStatus() {
    return this.action;
  }

  /** The same value as action, under the name some screens read. */
  public final int getType() {
    return this.action;
  }
}
