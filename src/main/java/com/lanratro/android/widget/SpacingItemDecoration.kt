package com.lanratro.android.widget

/** The name later screens use for [SpaceItemDecoration]. */
typealias SpacingItemDecoration = SpaceItemDecoration
