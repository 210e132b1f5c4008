package com.lanratro.android.data.api.model.home

/** An author recommended on an empty following timeline, to follow from its row. */
class RecommendItem(
    val userId: String? = null,
    val nickName: String? = null,
    val avatar: String? = null
)
