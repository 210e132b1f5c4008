package com.google.android.exoplayer2;

import com.google.android.exoplayer2.trackselection.TrackSelector;

/**
 * Stand-in for ExoPlayer 2.9 (not served): builds the stand-in {@link SimpleExoPlayer}.
 */
public final class ExoPlayerFactory {
  private ExoPlayerFactory() {
  }

  public static SimpleExoPlayer newSimpleInstance(RenderersFactory renderersFactory, TrackSelector trackSelector, LoadControl loadControl) {
    return new SimpleExoPlayer(renderersFactory, trackSelector, loadControl);
  }
}
