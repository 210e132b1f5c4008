/*
 * Builder view of the footer tile model: each method sets one input and returns the builder for
 * chaining, and channelId sets the Epoxy id.
 */
package com.lanratro.android.ui.channel;

import android.content.Context;

import com.lanratro.android.data.api.model.channel.CategoryChannel;

public interface ChannelFooterModelBuilder {

  ChannelFooterModelBuilder context(Context context);

  ChannelFooterModelBuilder categoryChannel(CategoryChannel categoryChannel);

  ChannelFooterModelBuilder channelHistoryCache(
      ChannelHistoryCache channelHistoryCache);

  ChannelFooterModelBuilder channelId(long channelId);
}
