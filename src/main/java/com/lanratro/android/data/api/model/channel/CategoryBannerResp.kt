package com.lanratro.android.data.api.model.channel

/** The channel home of the later version: its banners and its category tabs. */
data class CategoryBannerResp(
    val banners: List<ChannelBanner>,
    val tabs: List<ChannelTab>
) {
  /** A banner of the channel home; what it shows is read by its card. */
  class ChannelBanner

  data class ChannelTab(val name: String)
}
