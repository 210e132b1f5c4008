package com.lanratro.android.data.api.model.home

/**
 * A card of the home recommend feed, told apart by its JSON type: a feed ([HomeFeedTypeModel],
 * "FEED") or an activity item ([ActivityItem]; the interest card, "INTEREST").
 */
abstract class FeedCard
