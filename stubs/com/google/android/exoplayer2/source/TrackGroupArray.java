package com.google.android.exoplayer2.source;

/**
 * Stand-in for ExoPlayer 2.9 (not served): the tracks of a source, a type of
 * {@code Player.EventListener}. The stand-in player reads no tracks.
 */
public final class TrackGroupArray {
}
