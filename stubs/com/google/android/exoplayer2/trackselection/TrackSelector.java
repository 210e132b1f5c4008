package com.google.android.exoplayer2.trackselection;

/**
 * Stand-in for ExoPlayer 2.9 (not served): chooses the tracks a player plays. The stand-in player
 * reads no tracks, so this is a type only.
 */
public abstract class TrackSelector {
}
