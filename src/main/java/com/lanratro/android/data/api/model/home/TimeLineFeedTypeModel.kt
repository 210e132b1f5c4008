package com.lanratro.android.data.api.model.home

/** A feed of the following timeline; the timeline pages by the last feed's id. */
data class TimeLineFeedTypeModel(val feed: TimeLineFeed) : TimeLineItem() {
  data class TimeLineFeed(val id: Long)
}
