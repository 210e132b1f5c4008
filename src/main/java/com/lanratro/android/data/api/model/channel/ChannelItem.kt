package com.lanratro.android.data.api.model.channel

/**
 * An item of a category's list: a link ([ChannelLinkItem], JSON type "LINK") or a feed
 * ([ChannelFeedItem], type "FEED").
 */
abstract class ChannelItem
