package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.Timeline;

/**
 * Stand-in for ExoPlayer 2.9 (not served): a timeline of one window of a known duration, starting
 * at 0. Its window carries no tag.
 */
public final class SinglePeriodTimeline extends Timeline {
  private final long durationUs;
  private final boolean isSeekable;
  private final boolean isDynamic;

  public SinglePeriodTimeline(long durationUs, boolean isSeekable, boolean isDynamic) {
    this.durationUs = durationUs;
    this.isSeekable = isSeekable;
    this.isDynamic = isDynamic;
  }

  @Override
  public int getWindowCount() {
    return 1;
  }

  @Override
  public Window getWindow(int windowIndex, Window window, boolean setTag) {
    if (windowIndex != 0) {
      throw new IndexOutOfBoundsException("window " + windowIndex + " of a single window timeline");
    }
    window.isSeekable = isSeekable;
    window.isDynamic = isDynamic;
    window.defaultPositionUs = 0;
    window.durationUs = durationUs;
    return window;
  }
}
