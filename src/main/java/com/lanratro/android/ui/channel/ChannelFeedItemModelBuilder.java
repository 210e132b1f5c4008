/*
 * Fluent setters a controller uses to configure a feed cell: the position reported on click,
 * context, feed, click listener, model id and span sizes. Each returns the builder for chaining.
 */
package com.lanratro.android.ui.channel;

import android.content.Context;

import com.lanratro.android.data.api.model.home.Feed;
import com.lanratro.android.ui.account.models.FeedClickListener;

public interface ChannelFeedItemModelBuilder {
  ChannelFeedItemModelBuilder position(int position);

  ChannelFeedItemModelBuilder context(Context context);

  ChannelFeedItemModelBuilder feed(Feed feed);

  ChannelFeedItemModelBuilder onItemClickListener(FeedClickListener onItemClickListener);

  ChannelFeedItemModelBuilder modelId(long modelId);

  ChannelFeedItemModelBuilder spanSizes(Number... spanSizes);
}
