package com.google.android.exoplayer2;

/**
 * Stand-in for ExoPlayer 2.9 (not served): the error type of {@link Player.EventListener}. The
 * stand-in player loads nothing, so it never raises one.
 */
public final class ExoPlaybackException extends Exception {
}
