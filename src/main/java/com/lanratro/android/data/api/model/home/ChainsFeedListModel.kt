package com.lanratro.android.data.api.model.home

/** A page of a chain's feeds; the next page starts after [snapId]. */
data class ChainsFeedListModel(
    val hasMore: Boolean?,
    val feedList: List<Feed>?,
    val snapId: Long?
)
