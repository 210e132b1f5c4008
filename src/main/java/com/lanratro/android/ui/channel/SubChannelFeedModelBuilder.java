/*
 * Fluent setters used to configure a SubChannelFeedModel. Each returns the builder so calls can be
 * chained. id takes one or more numbers as the model's identity.
 */
package com.lanratro.android.ui.channel;

import android.content.Context;

import com.lanratro.android.data.api.model.home.Feed;
import com.lanratro.android.ui.account.models.FeedClickListener;

public interface SubChannelFeedModelBuilder {
  SubChannelFeedModelBuilder context(Context context);

  SubChannelFeedModelBuilder feed(Feed feed);

  SubChannelFeedModelBuilder onItemClickListener(FeedClickListener listener);

  SubChannelFeedModelBuilder position(int position);

  SubChannelFeedModelBuilder id(Number... ids);
}
