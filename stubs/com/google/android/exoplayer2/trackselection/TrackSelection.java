package com.google.android.exoplayer2.trackselection;

/**
 * Stand-in for ExoPlayer 2.9 (not served): a selected track; only its factory type is used.
 */
public interface TrackSelection {
  interface Factory {
  }
}
