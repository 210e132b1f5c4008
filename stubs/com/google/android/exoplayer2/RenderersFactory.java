package com.google.android.exoplayer2;

/**
 * Stand-in for ExoPlayer 2.9 (not served): builds a player's renderers. The stand-in player
 * renders nothing, so this is a type only.
 */
public interface RenderersFactory {
}
