package com.lanratro.android.ui.player

/** The name later screens use for [PlayerComponents]. */
typealias ExoPlayerHelper = PlayerComponents
