package com.lanratro.android.data.api.model

import java.io.Serializable

/**
 * An activity card offered on the home recommend feed once the reader has scrolled [appear]
 * screens: shown once a day (frequency "DAILY_FIRST") or once per activity ("ACTIVITY_FIRST")
 * until [expireAt] (epoch millis), as a "MESSAGE_CARD" or a "PICTURE_CARD" [style] whose button
 * opens [url].
 */
data class ActivityCard(
    val id: String,
    val appear: Int,
    val frequency: String?,
    val expireAt: Long,
    val iconUrl: String?,
    val url: String?,
    val image: String?,
    val title: String?,
    val description: String?,
    val button: String?,
    val buttonColor: String?,
    val buttonFontColor: String?,
    val style: String?
) : Serializable
