package com.lanratro.android.data.api.model.channel

import com.lanratro.android.data.api.model.home.Feed

/** A category item that plays a feed. */
data class ChannelFeedItem(val feed: Feed) : ChannelItem()
