/*
 * Copies the one extra straight onto the activity; when the intent lacks it, source becomes null
 * rather than keeping a default.
 */
package com.lanratro.android.ui.explore.activitys

/**
 * Binds the link params of the subscriptions page to its fields: `source` ("subscribed" opens the
 * 已订阅 tab), a string extra of its intent as a resolved link's params are.
 */
object ActivityInitializer {

  @JvmStatic
  fun inject(activity: SubscribeActivity) {
    activity.source = activity.intent.getStringExtra("source")
  }
}
