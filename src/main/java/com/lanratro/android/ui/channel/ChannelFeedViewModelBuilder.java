/*
 * Declares setters only and leaves the storing to the implementing class. A caller supplies a feed
 * with its list position, a Context, a click listener, the channel's id and an Epoxy id in one
 * chained expression.
 */
package com.lanratro.android.ui.channel;

import android.content.Context;

import com.lanratro.android.data.api.model.home.Feed;
import com.lanratro.android.ui.account.models.FeedClickListener;

/**
 * Fluent setters for ChannelFeedViewModel, each returning the builder for the next call.
 */
public interface ChannelFeedViewModelBuilder {
  ChannelFeedViewModelBuilder position(int position);

  ChannelFeedViewModelBuilder context(Context context);

  ChannelFeedViewModelBuilder feed(Feed feed);

  ChannelFeedViewModelBuilder onItemClickListener(FeedClickListener onItemClickListener);

  ChannelFeedViewModelBuilder channelId(long channelId);

  /**
   * Sets a composite Epoxy id built from several numbers.
   */
  ChannelFeedViewModelBuilder ids(Number... ids);
}
