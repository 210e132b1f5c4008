package com.google.android.exoplayer2;

/**
 * Stand-in for ExoPlayer 2.9 (not served): the default buffering policy, a type only (see
 * {@link LoadControl}).
 */
public class DefaultLoadControl implements LoadControl {
}
