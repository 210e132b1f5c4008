package com.lanratro.android.ui.widget

import com.google.android.exoplayer2.Player

/**
 * Told by the player controls when playback starts or stops.
 */
interface PlayerListener {
  /**
   * [playbackState] is 0 when the player goes idle, 1 when playback starts or resumes and 2 when
   * it pauses or ends; [currentPosition] is the position then, in ms.
   */
  fun onPlaybackStateChanged(player: Player, playbackState: Int, currentPosition: Long)
}
