/*
 * Chainable configuration for FeedItemModel. Each field has a setX method paired with a short
 * alias (position, context, feed, clickListener), plus id, and every method returns the builder so
 * calls can be chained.
 */
package com.lanratro.android.ui.account.models;

import android.content.Context;

import com.lanratro.android.data.api.model.home.Feed;

public interface FeedItemModelBuilder {

  FeedItemModelBuilder setPosition(int position);

  FeedItemModelBuilder setContext(Context context);

  FeedItemModelBuilder setFeed(Feed feed);

  FeedItemModelBuilder setOnItemClickListener(FeedClickListener onItemClickListener);

  FeedItemModelBuilder id(Number... ids);

  FeedItemModelBuilder position(int position);

  FeedItemModelBuilder context(Context context);

  FeedItemModelBuilder feed(Feed feed);

  FeedItemModelBuilder clickListener(FeedClickListener onItemClickListener);
}
