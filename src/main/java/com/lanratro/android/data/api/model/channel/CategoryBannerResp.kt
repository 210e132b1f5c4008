package com.lanratro.android.data.api.model.channel

/** The channel home of the later version: its banners and its category tabs. */
data class CategoryBannerResp(
    val banners: List<ChannelBanner>,
    val tabs: List<ChannelTab>
) {
  /** A banner of the channel home: its picture and the link it opens. */
  data class ChannelBanner(val image: String?, val url: String?)

  /** A category tab: its name and the category id its page lists. */
  data class ChannelTab(val name: String, val id: Long)
}
