/*
 * Holds the interest-picking card as one required Content whose interest list, title and
 * description may each be null.
 */
package com.lanratro.android.data.api.model.home

/** The card of the home recommend feed that asks the reader to pick interests. */
data class HomeRecommendInterestTypeModel(val content: Content) : ActivityItem() {
  data class Content(
      val interests: List<HobbyInterest>?,
      val title: String?,
      val description: String?
  )
}
