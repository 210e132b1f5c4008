package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Timeline;

/**
 * Stand-in for ExoPlayer 2.9 (not served): what a player prepares; it tells the player its
 * timeline.
 */
public interface MediaSource {
  interface SourceInfoRefreshListener {
    void onSourceInfoRefreshed(MediaSource source, Timeline timeline, Object manifest);
  }

  void prepareSource(ExoPlayer player, boolean isTopLevelSource, SourceInfoRefreshListener listener);

  void releaseSource(SourceInfoRefreshListener listener);
}
