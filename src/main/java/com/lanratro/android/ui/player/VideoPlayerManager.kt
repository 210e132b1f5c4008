/*
 * Hands out the single PlayerManager, so both names reach one shared map.
 */
package com.lanratro.android.ui.player

/** The name later screens use for [PlayerManager]: [get] is its one instance. */
object VideoPlayerManager {
  @JvmStatic
  fun get(): PlayerManager = PlayerManager.getInstance()
}
