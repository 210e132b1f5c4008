package com.google.android.exoplayer2.upstream;

/**
 * Stand-in for ExoPlayer 2.9 (not served): the bandwidth estimate that the data source and the
 * track selection share. The stand-in transfers nothing, so it holds no estimate.
 */
public final class DefaultBandwidthMeter {
}
