package com.lanratro.android.data.api.model.channel

/** A category item that opens a link. */
data class ChannelLinkItem(val link: Link) : ChannelItem() {
  /** The link, with the title and picture its card shows when the list gives them. */
  data class Link @JvmOverloads constructor(val url: String?, val title: String? = null, val image: String? = null)
}
