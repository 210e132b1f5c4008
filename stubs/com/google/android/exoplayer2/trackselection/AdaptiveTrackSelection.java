package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;

/**
 * Stand-in for ExoPlayer 2.9 (not served): only the factory, which keeps the bandwidth meter it
 * is given.
 */
public final class AdaptiveTrackSelection {
  private AdaptiveTrackSelection() {
  }

  public static final class Factory implements TrackSelection.Factory {
    private final DefaultBandwidthMeter bandwidthMeter;

    public Factory(DefaultBandwidthMeter bandwidthMeter) {
      this.bandwidthMeter = bandwidthMeter;
    }
  }
}
