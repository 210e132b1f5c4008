package com.lanratro.android.data.api.model.home

/** A feed of the following timeline; the timeline pages by the last feed's id. */
data class TimeLineFeedTypeModel(val feed: TimeLineFeed) : TimeLineItem() {
  /** The feed as its timeline row plays it: video, first frame and size, title and author. */
  data class TimeLineFeed(
      val id: Long,
      val title: String? = null,
      val video: String? = null,
      val cover: String? = null,
      val width: Int = 0,
      val height: Int = 0,
      val userName: String? = null
  )
}
