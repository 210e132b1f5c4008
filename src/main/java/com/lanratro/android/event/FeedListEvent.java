/*
 * Pairs a list of feeds with whether more remain. The list is stored and returned exactly as
 * given, so everyone holding the event shares it.
 */
package com.lanratro.android.event;

import com.lanratro.android.data.api.model.home.Feed;

import java.util.ArrayList;

public final class FeedListEvent {
  private final ArrayList<Feed> feeds;
  private final boolean hasMore;

  public FeedListEvent(ArrayList<Feed> feeds, boolean hasMore) {
    this.feeds = feeds;
    this.hasMore = hasMore;
  }

  public final ArrayList<Feed> getFeeds() {
    return this.feeds;
  }

  public final boolean getHasMore() {
    return this.hasMore;
  }
}
