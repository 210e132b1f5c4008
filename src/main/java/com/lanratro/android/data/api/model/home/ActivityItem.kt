package com.lanratro.android.data.api.model.home

/** A card of the home recommend feed that is not a feed; the list binds it as an interest card. */
abstract class ActivityItem : FeedCard()
