/*
 * Wraps one feed id string, set at construction and never changed.
 */
package com.lanratro.android.event;

public final class FeedSelectEvent {
  private final String feedId;

  public FeedSelectEvent(String feedId) {
    this.feedId = feedId;
  }

  public final String getFeedId() {
    return this.feedId;
  }
}
