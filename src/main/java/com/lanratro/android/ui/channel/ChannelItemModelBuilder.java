/*
 * Fluent setters for a channel category row: context, category (also reachable as channel),
 * history cache, and ids given directly or through spanSizes.
 */
package com.lanratro.android.ui.channel;

import android.content.Context;

import com.lanratro.android.data.api.model.channel.CategoryChannel;

public interface ChannelItemModelBuilder {
  ChannelItemModelBuilder context(Context context);

  ChannelItemModelBuilder categoryChannel(CategoryChannel categoryChannel);

  ChannelItemModelBuilder channelHistoryCache(ChannelHistoryCache channelHistoryCache);

  ChannelItemModelBuilder spanSizes(Number... spanSizes);

  ChannelItemModelBuilder channel(CategoryChannel channel);

  ChannelItemModelBuilder id(Number... ids);
}
