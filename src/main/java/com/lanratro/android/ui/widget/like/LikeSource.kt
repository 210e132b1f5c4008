/*
 * Each constant carries the string [value] that callers use in place of its name.
 */
package com.lanratro.android.ui.widget.like

/** Where a like or subscription was made, as tracked. */
enum class LikeSource(val value: String) {
  FEED_PLAY("feed_play"),
  CHANNEL_SUBSCRIPTION_PAGE("channel_subscription_page")
}
