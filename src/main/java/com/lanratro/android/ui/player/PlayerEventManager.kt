package com.lanratro.android.ui.player

/** The name later screens use for [PlayAwardTracker]. */
typealias PlayerEventManager = PlayAwardTracker
