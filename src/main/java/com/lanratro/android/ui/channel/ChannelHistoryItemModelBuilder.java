/*
 * Builder view of the history entry model: set context and channel, or give a composite Epoxy id
 * through ids; each call returns the builder.
 */
package com.lanratro.android.ui.channel;

import android.content.Context;

import com.lanratro.android.data.api.model.channel.CategoryChannel;

public interface ChannelHistoryItemModelBuilder {

  ChannelHistoryItemModelBuilder context(Context context);

  ChannelHistoryItemModelBuilder categoryChannel(CategoryChannel categoryChannel);

  ChannelHistoryItemModelBuilder ids(Number... ids);
}
