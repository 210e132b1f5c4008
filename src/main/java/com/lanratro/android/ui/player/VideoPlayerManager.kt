package com.lanratro.android.ui.player

/** The name later screens use for [PlayerManager]. */
typealias VideoPlayerManager = PlayerManager

/** [PlayerManager.getInstance]. */
fun PlayerManager.Companion.get(): PlayerManager = getInstance()
