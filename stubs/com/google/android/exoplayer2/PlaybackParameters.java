package com.google.android.exoplayer2;

/**
 * Stand-in for ExoPlayer 2.9 (not served): playback speed and pitch, a type of
 * {@link Player.EventListener}. The stand-in player plays at normal speed only.
 */
public final class PlaybackParameters {
}
