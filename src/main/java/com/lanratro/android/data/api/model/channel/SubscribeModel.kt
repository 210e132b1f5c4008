package com.lanratro.android.data.api.model.channel

/**
 * A channel as the subscriptions list shows it. [hasSubscribe] and [subscribedCount] are changed
 * in place after a subscribe or its cancel succeeds.
 */
data class SubscribeModel(
    val id: Long,
    val name: String?,
    val coverUrl: String?,
    val redirectUrl: String?,
    var hasSubscribe: Boolean,
    var subscribedCount: Int,
    val totalFeedNum: Int
)
