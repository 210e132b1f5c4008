package com.lanratro.android.data.api.model.account

/** The system notice at the top of the message centre; a tap opens [link]. */
data class SystemNotice(
    val avatar: String?,
    val content: String,
    val link: String
)
