package com.google.android.exoplayer2.video;

/**
 * Stand-in for ExoPlayer 2.9 (not served): told of video output events. The stand-in player
 * decodes nothing, so it reports the first frame once prepared and never a video size.
 */
public interface VideoListener {
  /**
   * Abstract here; ExoPlayer gives empty defaults.
   */
  void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio);

  void onRenderedFirstFrame();
}
