package com.lanratro.android.data.api.model.explore

import com.lanratro.android.data.api.model.channel.Banner

/** The explore page's banner section: its banners, each an image and the link it opens. */
data class ExploreBannerModel(val dataList: List<Banner>) : ExploreItem()
