/*
 * ChannelBannerModel implements these, narrowing each return type to itself; every setter but id
 * flags a mutation before storing its value.
 */
package com.lanratro.android.ui.newchannel;

import android.content.Context;

import com.lanratro.android.data.api.model.channel.CategoryBannerResp;

/**
 * Fluent setters for ChannelBannerModel. Each returns the builder for chaining.
 */
public interface ChannelBannerModelBuilder {
  ChannelBannerModelBuilder id(Number... ids);

  ChannelBannerModelBuilder context(Context context);

  ChannelBannerModelBuilder position(int position);

  ChannelBannerModelBuilder banner(CategoryBannerResp.ChannelBanner banner);
}
