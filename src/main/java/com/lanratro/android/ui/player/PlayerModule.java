/*
 * An empty final class with no members, holding no state and offering no behaviour.
 */
package com.lanratro.android.ui.player;

public final class PlayerModule {}
