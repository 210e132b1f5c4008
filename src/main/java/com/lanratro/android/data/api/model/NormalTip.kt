package com.lanratro.android.data.api.model

/** A tip the app shows for a feed, such as the one after a feed is added to a chain. */
data class NormalTip(val content: String)
