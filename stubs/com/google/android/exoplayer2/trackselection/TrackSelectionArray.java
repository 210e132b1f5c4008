package com.google.android.exoplayer2.trackselection;

/**
 * Stand-in for ExoPlayer 2.9 (not served): the selected tracks, a type of
 * {@code Player.EventListener}. The stand-in player selects no tracks.
 */
public final class TrackSelectionArray {
}
