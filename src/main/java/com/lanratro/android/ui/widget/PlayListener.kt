package com.lanratro.android.ui.widget

import com.google.android.exoplayer2.SimpleExoPlayer

/**
 * Told by a video view when its play state changes (the shape of [PlayerListener]).
 */
interface PlayListener {
  /** [playState] is the view's new state; [currentPosition] the position then, in ms. */
  fun onPlayStateChanged(player: SimpleExoPlayer, playState: Int, currentPosition: Long)
}
