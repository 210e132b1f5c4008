package com.lanratro.android.data.api.model.home

/** An interest the reader can pick; picked ids go to the server joined with ",". */
data class HobbyInterest(val id: Long, val name: String)
