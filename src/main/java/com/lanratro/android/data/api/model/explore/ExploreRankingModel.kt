package com.lanratro.android.data.api.model.explore

import com.lanratro.android.data.api.model.home.Feed

/** The explore page's ranking: its feeds, best first. */
data class ExploreRankingModel(val dataList: List<Feed>) : ExploreItem()
