package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.MediaSource;

/**
 * Stand-in for ExoPlayer 2.9 (not served): a player that plays a {@link MediaSource}.
 */
public interface ExoPlayer extends Player {
  void prepare(MediaSource mediaSource, boolean resetPosition, boolean resetState);
}
