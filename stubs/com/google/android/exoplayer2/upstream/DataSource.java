package com.google.android.exoplayer2.upstream;

/**
 * Stand-in for ExoPlayer 2.9 (not served): where media bytes come from; only its factory type is
 * used, since the stand-in player reads no bytes.
 */
public interface DataSource {
  /**
   * No createDataSource, unlike ExoPlayer.
   */
  interface Factory {
  }
}
