/*
 * Keeps one process-wide map from feed id to the PlayerView shown for it, reached through
 * getInstance; pause and release act on whatever is registered at the time.
 */
package com.lanratro.android.ui.player

import com.lanratro.android.ui.widget.PlayerView

/**
 * The players on screen by the id of the feed each plays, so that a page can pause a feed's
 * player without holding its view. Pages register the [PlayerView] of a feed while it is shown.
 */
class PlayerManager private constructor() {
  private val players = HashMap<String, PlayerView>()

  fun register(feedId: String, player: PlayerView) {
    players[feedId] = player
  }

  fun unregister(feedId: String, player: PlayerView) {
    // Removes the entry only if it still holds this same view, so a page leaving late cannot drop
    // a player a newer page registered under the same id.
    if (players[feedId] === player) players.remove(feedId)
  }

  /** Pauses the player of [feedId], if one is shown. */
  fun pause(feedId: String) {
    players[feedId]?.pause()
  }

  /** Releases every player shown, as the app ends. */
  fun release() {
    players.values.forEach { it.release() }
    players.clear()
  }

  companion object {
    private val instance = PlayerManager()

    @JvmStatic
    fun getInstance(): PlayerManager = instance
  }
}
