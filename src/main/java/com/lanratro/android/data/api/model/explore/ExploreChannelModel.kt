package com.lanratro.android.data.api.model.explore

import com.lanratro.android.data.api.model.channel.SubscribeModel

/** The explore page's channel section: channels as the subscriptions list shows them. */
data class ExploreChannelModel(val dataList: List<SubscribeModel>) : ExploreItem()
