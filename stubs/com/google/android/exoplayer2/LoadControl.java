package com.google.android.exoplayer2;

/**
 * Stand-in for ExoPlayer 2.9 (not served): decides how much a player buffers. The stand-in player
 * buffers nothing, so this is a type only.
 */
public interface LoadControl {
}
