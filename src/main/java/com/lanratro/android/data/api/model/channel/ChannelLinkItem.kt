package com.lanratro.android.data.api.model.channel

/** A category item that opens a link. */
data class ChannelLinkItem(val link: Link) : ChannelItem() {
  data class Link(val url: String?)
}
