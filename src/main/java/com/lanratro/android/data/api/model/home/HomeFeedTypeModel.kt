/*
 * Pairs a required feed with an author known only by id.
 */
package com.lanratro.android.data.api.model.home

/** A feed card of the home recommend feed, with its author. */
data class HomeFeedTypeModel(val feed: Feed, val user: User) : FeedCard() {
  data class User(val id: String)
}
