/*
 * Because the ordinal is what travels, new constants belong at the end; reordering them changes
 * what a parceled value means.
 */
package com.lanratro.android.ui.feed;

/** Where a feed list comes from. */
public interface FeedSourceContract {
  /** Parceled as its ordinal (FeedListIntentParam). */
  enum FeedSource {
    FEED_PROFILE,
    FEED_GOODS,
    LIKE_LIST,
    HOMEPAGE,
    EXPLORE_LIST
  }
}
